/*
 * Holder for rows with nothing to bind, such as ContentAdapter's top spacer.
 */
package ir.teldelin.dailysport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyHolder extends RecyclerView.ViewHolder {
    public EmptyHolder(View itemView) {
        super(itemView);
    }
}
