/*
 * Shows the children of the BonusChannelTwo node as rows with odd, tip, live, description, status
 * and image. onCreate sets up the action bar, the reversed list and the database references.
 * onStart adds the auth listener and attaches a new FirebaseRecyclerAdapter that maps each child
 * to BonusAdapter; onStop removes the listener and cleans up that adapter. In ChannelViewHolder,
 * setStatus turns the status text into one visible icon out of pending, won and lost. BonusAds
 * opens this screen once it has counted five ad clicks.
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

public class Bonus extends AppCompatActivity {

    private RecyclerView mChannelList;

    private DatabaseReference mDatabaseChannel;
    private DatabaseReference mDatabaseUsers;

    private FirebaseAuth mAuth;

    private FirebaseAuth.AuthStateListener mAuthListener;

    /**
     * Holds the adapter from the latest onStart so that onStop can release it; it is null before
     * the first start.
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
        manager.setReverseLayout(true);
        manager.setStackFromEnd(true);
        mChannelList.setHasFixedSize(true);
        mChannelList.setLayoutManager(manager);

        // Rows come from BonusChannelTwo, while Bonus_2 reads BonusChannel with the same model
        // type.
        mDatabaseChannel = FirebaseDatabase.getInstance().getReference().child("BonusChannelTwo");
        mDatabaseUsers = FirebaseDatabase.getInstance().getReference().child("Users");

        mDatabaseUsers.keepSynced(true);
        mDatabaseChannel.keepSynced(true);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Added on each start and removed in onStop.
        mAuth.addAuthStateListener(mAuthListener);

        // Each child is read as BonusAdapter and shown in a channel_row layout through the holder
        // class below.
        FirebaseRecyclerAdapter<BonusAdapter, ChannelViewHolder> recyclerAdapter = new FirebaseRecyclerAdapter<BonusAdapter, ChannelViewHolder>(
                BonusAdapter.class,
                R.layout.channel_row,
                ChannelViewHolder.class,
                mDatabaseChannel
        ) {
            // Binds every field of the model on each call, because a recycled row still shows the
            // previous child's text until it is overwritten.
            @Override
            protected void populateViewHolder(ChannelViewHolder viewHolder, BonusAdapter model, int position) {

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
         * Sets the status text, then checks for an exact, case-sensitive Pending, Won or Lost. On
         * a match it shows that icon and sets the other two to INVISIBLE, so they keep their space
         * in the row; Won, for example, shows only won_icon. Any other value, such as won or an
         * empty string, changes no icon, so a recycled row keeps the icons it had.
         */
        public void setStatus(String status) {

            TextView post_status = (TextView) mView.findViewById(R.id.status);

            ImageView post_pending = (ImageView) mView.findViewById(R.id.pending_icon);

            ImageView post_won = (ImageView) mView.findViewById(R.id.won_icon);

            ImageView post_lost = (ImageView) mView.findViewById(R.id.lost_icon);

            // The text is set before the try, so a null status still clears the text before equals
            // throws.
            post_status.setText(status);

            // A null status makes the first equals throw a NullPointerException; the catch logs it
            // and leaves all three icons unchanged.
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

        /**
         * Picasso loads the image into tip_image asynchronously, so the row is drawn before the
         * image arrives.
         */
        public void setImage(Context ctx, String image) {

            ImageView post_image = (ImageView) mView.findViewById(R.id.tip_image);
            Picasso.with(ctx).load(image).into(post_image);
        }
    }

}
