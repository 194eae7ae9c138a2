/*
 * Shows the children of the FreeChannel node as rows with odd, tip, live, description, status and
 * image, and loads a banner ad into adView_2. onCreate sets up the action bar, the reversed list,
 * the database references and the banner. onStart adds the auth listener and attaches a new
 * FirebaseRecyclerAdapter that maps each child to BonusAdapter; onStop removes the listener and
 * cleans up that adapter. In Free.ChannelViewHolder, setStatus turns the status text into one
 * visible icon out of pending, won and lost.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

public class Free extends AppCompatActivity {

   private RecyclerView mChannelList;

   private DatabaseReference mDatabaseChannel;
   private DatabaseReference mDatabaseUsers;

   private FirebaseAuth mAuth;

   private FirebaseAuth.AuthStateListener mAuthListener;

   /**
    * Holds the adapter from the latest onStart so that onStop can release it; it is null before
    * the first start.
    */
   private FirebaseRecyclerAdapter<BonusAdapter, Free.ChannelViewHolder> mRecyclerAdapter;

   private TextView mStatus;
   private ImageView mPending;
   private ImageView mWon;
   private ImageView mLost;

   private AdView mAdView;


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);

      getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
      getSupportActionBar().setCustomView(R.layout.actionbarfree);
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
      // child is shown first.
      manager.setReverseLayout(true);
      manager.setStackFromEnd(true);
      mChannelList.setHasFixedSize(true);
      mChannelList.setLayoutManager(manager);

      mDatabaseChannel = FirebaseDatabase.getInstance().getReference().child("FreeChannel");
      mDatabaseUsers = FirebaseDatabase.getInstance().getReference().child("Users");

      // keepSynced keeps local copies of both nodes current while no adapter is attached, so the
      // list can fill quickly on the next start.
      mDatabaseUsers.keepSynced(true);
      mDatabaseChannel.keepSynced(true);

      // The banner is requested once each time the activity is created, not on each start.
      mAdView = (AdView) findViewById(R.id.adView_2);
      AdRequest adRequest = new AdRequest.Builder().build();
      mAdView.loadAd(adRequest);

   }

   @Override
   protected void onStart() {
      super.onStart();

      // Added on each start and removed in onStop.
      mAuth.addAuthStateListener(mAuthListener);

      // Each child of FreeChannel is read as BonusAdapter and shown in a channel_row layout.
      FirebaseRecyclerAdapter<BonusAdapter, Free.ChannelViewHolder> recyclerAdapter = new FirebaseRecyclerAdapter<BonusAdapter, Free.ChannelViewHolder>(
              BonusAdapter.class,
              R.layout.channel_row,
              Free.ChannelViewHolder.class,
              mDatabaseChannel
      ) {
         // Every field is bound on each call, so a recycled row shows the new child's text rather
         // than the previous child's.
         @Override
         protected void populateViewHolder(Free.ChannelViewHolder viewHolder, BonusAdapter model, int position) {

            getRef(position).getKey();

            viewHolder.setOdd(model.getOdd());
            viewHolder.setTip(model.getTip());
            viewHolder.setLive(model.getLive());
            viewHolder.setDesc(model.getDesc());
            viewHolder.setStatus(model.getStatus());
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


   public static class ChannelViewHolder extends RecyclerView.ViewHolder {

      View mView;

      public ChannelViewHolder(View itemView) {
         super(itemView);

         mView = itemView;
      }

      /**
       * Each text setter looks up its TextView by id on every call; a null value shows as empty
       * text.
       */
      public void setLive(String live) {
         TextView post_live = (TextView) mView.findViewById(R.id.live);
         post_live.setText(live);
      }

      public void setDesc(String desc) {
         TextView post_desc = (TextView) mView.findViewById(R.id.description);
         post_desc.setText(desc);

      }

      public void setTip(String tip) {
         TextView post_tip= (TextView) mView.findViewById(R.id.tip);
         post_tip.setText(tip);
      }

      public void setOdd(String odd) {
         TextView post_odd = (TextView) mView.findViewById(R.id.odd);
         post_odd.setText(odd);
      }


      /**
       * Sets the status text, then for an exact, case-sensitive Pending, Won or Lost makes that
       * icon VISIBLE and the other two INVISIBLE, which keeps their space in the row; Lost, for
       * example, shows only lost_icon. Any other value changes no icon, so a recycled row keeps
       * the icons it had before.
       */
      public void setStatus(String status) {

         TextView post_status = (TextView) mView.findViewById(R.id.status);

         ImageView post_pending = (ImageView) mView.findViewById(R.id.pending_icon);

         ImageView post_won = (ImageView) mView.findViewById(R.id.won_icon);

         ImageView post_lost = (ImageView) mView.findViewById(R.id.lost_icon);

         post_status.setText(status);

         // A null status reaches here with the text already cleared; the first equals then throws
         // a NullPointerException, which the catch logs, leaving the icons as they were.
         try {

            // The three values differ, so at most one of these separate checks matches.
            if(status.equals("Pending")){

               post_pending.setVisibility(View.VISIBLE);
               post_won.setVisibility(View.INVISIBLE);
               post_lost.setVisibility(View.INVISIBLE);


            }

            if(status.equals("Won")){

               post_won.setVisibility(View.VISIBLE);
               post_pending.setVisibility(View.INVISIBLE);
               post_lost.setVisibility(View.INVISIBLE);

            }

            if(status.equals("Lost")){

               post_lost.setVisibility(View.VISIBLE);
               post_won.setVisibility(View.INVISIBLE);
               post_pending.setVisibility(View.INVISIBLE);
            }



         } catch (Exception e) {
            e.printStackTrace();
         }


      }

      public void setImage(Context ctx, String image) {

         ImageView post_image = (ImageView) mView.findViewById(R.id.tip_image);
         // The image is loaded through Picasso with the application context; an empty path throws
         // inside Picasso.
         Picasso.with(ctx).load(image).into(post_image);
      }
   }
}
