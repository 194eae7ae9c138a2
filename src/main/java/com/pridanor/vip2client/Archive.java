/*
 * Shows the children of the ArchiveChannel node in the Firebase Realtime Database as a list of
 * rows, each with a description and an image. onCreate sets up a custom black action bar, a list
 * laid out in reverse and the database references. onStart adds the auth listener and attaches a
 * new FirebaseRecyclerAdapter that maps each child to ArchiveAdapter and binds it through
 * ChannelViewHolder. onStop removes the listener and cleans up that adapter, so the two calls must
 * stay paired.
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

public class Archive extends AppCompatActivity {

   private RecyclerView mChannelList;

   private DatabaseReference mDatabaseChannel;
   private DatabaseReference mDatabaseUsers;

   private FirebaseAuth mAuth;

   private FirebaseAuth.AuthStateListener mAuthListener;

   /**
    * Set only in onStart, so it is null until the first start; onStop uses it to release whichever
    * adapter is attached.
    */
   private FirebaseRecyclerAdapter<ArchiveAdapter, ChannelViewHolder> mRecyclerAdapter;


   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);

      // setDisplayOptions replaces all display flags, so only the custom view from
      // actionbararchive shows, without the title or home button.
      getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
      getSupportActionBar().setCustomView(R.layout.actionbararchive);
      getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));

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
      // child is the first row shown.
      manager.setReverseLayout(true);
      manager.setStackFromEnd(true);
      // Tells the list that its own size does not change with its contents, so inserting or
      // removing items does not force a relayout of the whole view.
      mChannelList.setHasFixedSize(true);
      mChannelList.setLayoutManager(manager);

      mDatabaseChannel = FirebaseDatabase.getInstance().getReference().child("ArchiveChannel");
      mDatabaseUsers = FirebaseDatabase.getInstance().getReference().child("Users");

      // keepSynced keeps a local copy of each node current even when no listener is attached, so
      // rows can appear quickly once onStart attaches a new adapter.
      mDatabaseUsers.keepSynced(true);
      mDatabaseChannel.keepSynced(true);

   }

   @Override
   protected void onStart() {
      super.onStart();

      // The listener is added on every start and removed in onStop.
      mAuth.addAuthStateListener(mAuthListener);

      // A new adapter is built on each start and replaces the previous one; every child of
      // mDatabaseChannel is mapped onto ArchiveAdapter.
      FirebaseRecyclerAdapter<ArchiveAdapter, ChannelViewHolder> recyclerAdapter = new FirebaseRecyclerAdapter<ArchiveAdapter, ChannelViewHolder>(
              ArchiveAdapter.class,
              R.layout.archive_row,
              ChannelViewHolder.class,
              mDatabaseChannel
      ) {
         // Called for each row as it comes on screen, with the child at that position already
         // converted to ArchiveAdapter; only its description and image are bound.
         @Override
         protected void populateViewHolder(ChannelViewHolder viewHolder, ArchiveAdapter model, int position) {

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
    * Wraps one inflated archive_row view; each setter looks up its child view by id on every bind.
    */
   public static class ChannelViewHolder extends RecyclerView.ViewHolder {

      View mView;

      public ChannelViewHolder(View itemView) {
         super(itemView);

         mView = itemView;
      }



      public void setDesc(String desc) {
         TextView post_desc = (TextView) mView.findViewById(R.id.description);
         // A null desc leaves the text view empty.
         post_desc.setText(desc);

      }



      public void setImage(Context ctx, String image) {

         ImageView post_image = (ImageView) mView.findViewById(R.id.tip_image);
         // An empty image string makes Picasso throw, which would stop the row from binding; a null
         // one leaves the view empty.
         Picasso.with(ctx).load(image).into(post_image);
      }
   }
}
