/*
 * Shows the children of the BonusChannel node in channel_row rows, of which only the description
 * and image are filled. BonusAds_2 opens this screen after a rewarded video. onCreate sets up the
 * action bar, the reversed list and the database references. onStart adds the auth listener and
 * attaches a new FirebaseRecyclerAdapter that maps each child to BonusAdapter; onStop removes the
 * listener and cleans up that adapter.
 */
package com.pridanor.vip2client;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

public class Bonus_2 extends AppCompatActivity {

   private RecyclerView mChannelList;

   private DatabaseReference mDatabaseChannel;
   private DatabaseReference mDatabaseUsers;

   private FirebaseAuth mAuth;

   private FirebaseAuth.AuthStateListener mAuthListener;

   /**
    * Set in onStart and released in onStop; it is null before the first start.
    */
   private FirebaseRecyclerAdapter<BonusAdapter, ChannelViewHolder> mRecyclerAdapter;

   private TextView mStatus;
   private ImageView mPending;
   private ImageView mWon;
   private ImageView mLost;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);

      getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
      getSupportActionBar().setCustomView(R.layout.actionbarfreevip);
      getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));

      mStatus = (TextView) findViewById(R.id.status);

      mAuth = FirebaseAuth.getInstance();

      mAuthListener = new FirebaseAuth.AuthStateListener() {
         @Override
         public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
            firebaseAuth.getCurrentUser();
         }
      };

      mChannelList = (RecyclerView) findViewById(R.id.channel_list);
      LinearLayoutManager manager = new LinearLayoutManager(this);
      // With both flags set, rows appear in the reverse of the adapter's order, so the node's last
      // child comes first.
      manager.setReverseLayout(true);
      manager.setStackFromEnd(true);
      mChannelList.setHasFixedSize(true);
      mChannelList.setLayoutManager(manager);

      // BonusChannel is a different node from the BonusChannelTwo that Bonus reads, though both
      // are read as BonusAdapter.
      mDatabaseChannel = FirebaseDatabase.getInstance().getReference().child("BonusChannel");
      mDatabaseUsers = FirebaseDatabase.getInstance().getReference().child("Users");

      // keepSynced keeps local copies of both nodes current while no adapter is attached, so the
      // list can fill quickly on the next start.
      mDatabaseUsers.keepSynced(true);
      mDatabaseChannel.keepSynced(true);

   }

   @Override
   protected void onStart() {
      super.onStart();

      // Added on each start and removed in onStop.
      mAuth.addAuthStateListener(mAuthListener);

      FirebaseRecyclerAdapter<BonusAdapter, ChannelViewHolder> recyclerAdapter = new FirebaseRecyclerAdapter<BonusAdapter, ChannelViewHolder>(
              BonusAdapter.class,
              R.layout.channel_row,
              ChannelViewHolder.class,
              mDatabaseChannel
      ) {
         // Only the description and image are bound; the other views in channel_row keep the
         // values from the layout.
         @Override
         protected void populateViewHolder(ChannelViewHolder viewHolder, BonusAdapter model, int position) {

            getRef(position).getKey();

            viewHolder.setDesc(model.getDesc());
            viewHolder.setImage(getApplicationContext(), model.getImage());
         }
      };

      mChannelList.setAdapter(recyclerAdapter);
      mRecyclerAdapter = recyclerAdapter;
   }

   @Override
   protected void onStop() {
      super.onStop();

      mAuth.removeAuthStateListener(mAuthListener);
      // The next onStart builds a new adapter, so this one stops listening to the node.
      mRecyclerAdapter.cleanup();
   }


   /**
    * Wraps one channel_row view; each setter looks up its view by id on every bind.
    */
   public static class ChannelViewHolder extends RecyclerView.ViewHolder {

      View mView;

      public ChannelViewHolder(View itemView) {
         super(itemView);

         mView = itemView;
      }



      public void setDesc(String desc) {
         TextView post_desc = (TextView) mView.findViewById(R.id.description);
         post_desc.setText(desc);

      }



      public void setImage(Context ctx, String image) {

         ImageView post_image = (ImageView) mView.findViewById(R.id.tip_image);
         // Picasso loads the image asynchronously, so the row is drawn before the image is in
         // place.
         Picasso.with(ctx).load(image).into(post_image);
      }
   }
}
