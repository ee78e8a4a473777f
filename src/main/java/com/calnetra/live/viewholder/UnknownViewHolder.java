/*
 * Bare RecyclerView holder that wraps the given item view and binds nothing.
 */
package com.calnetra.live.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UnknownViewHolder extends RecyclerView.ViewHolder {
    public UnknownViewHolder(View itemView) {
        super(itemView);
    }
}
