/*
 * Binds a RecyclerView of image URLs to liveimage_item rows, loading each into the row's live_img
 * view with Glide. The list is the one passed to the constructor and no method replaces it.
 * Changes to it appear only after the owner notifies the adapter.
 */
package cn.quabeza.quabeza.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.quabeza.quabeza.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class LiveDetailPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> list;

    public LiveDetailPicAdapter(Context context,List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.liveimage_item, viewGroup, false);

        return new LiveDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        LiveDetailViewHolder liveDetailViewHolder = (LiveDetailViewHolder) viewHolder;
        // Each bind starts a new Glide load into the recycled ImageView for the URL at position i.
        Glide.with(context).load(list.get(i)).into(liveDetailViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }



    class LiveDetailViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;

        public LiveDetailViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.live_img);
        }
    }
}
