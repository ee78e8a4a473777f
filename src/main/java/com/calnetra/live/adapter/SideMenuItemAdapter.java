/*
 * Shows each Menu as a row with its category name and turns a tap into an action chosen by the
 * item's slug. A tap first closes the drawer of the hosting HomeActivity, then posts the action to
 * run after SIDE_MENU_HANDLER_DELAY. There are five actions: share the app, open the URL in
 * WebViewActivity, open the URL in an external browser, rate the app, or hand the URL to an email
 * helper. The context given to the constructor must be a HomeActivity, because both the tap
 * handler and the rate action cast it.
 */
package com.calnetra.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetra.live.R;
import com.calnetra.live.activity.HomeActivity;
import com.calnetra.live.activity.WebViewActivity;
import com.calnetra.live.model.Menu;
import com.calnetra.live.utils.AppConstants;
import com.calnetra.live.utils.ShareUtility;
import com.calnetra.live.utils.Utils;

import java.util.List;

import sdk.utils.wd.network.NetworkUtility;
import sdk.utils.wd.system.AppUtility;
import sdk.utils.wd.toast.ToastUtility;
import sdk.utils.wd.utils.ValidationUtility;

public class SideMenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so the caller and this adapter see the same
     * changes.
     */
    private List<Menu> mSideMenuItemList;

    public SideMenuItemAdapter(Context context, List<Menu> sideMenuList) {
        mContext = context;
        mSideMenuItemList = sideMenuList;
    }

    public void setMenuList(List<Menu> sideMenuItemList) {
        mSideMenuItemList = sideMenuItemList;
    }

    public void clearMenuList() {
        // Empties the list object the adapter holds, which is the same object the caller passed
        // in.
        mSideMenuItemList.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_recyclerview_item, parent, false);
        return new NavItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NavItemViewHolder navItemViewHolder = (NavItemViewHolder) holder;
        // Each bind sets a new click listener that captures this Menu, replacing the listener from
        // the holder's earlier item.
        final Menu menu = mSideMenuItemList.get(position);
        navItemViewHolder.listItem.setText(menu.getCategoryName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) mContext).closeDrawer();
                // A Handler built with no arguments uses the current thread's looper, which is the
                // main thread inside a click callback, so the action runs there after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext != null) {
                            String sideMenuItemType = menu.getSlug();
                            // Slugs are compared ignoring case, and a slug that matches none of
                            // the five constants does nothing.
                            if (sideMenuItemType.equalsIgnoreCase(AppConstants.SIDE_MENU_SHARE)) {
                                // For sharing, the URL only decides whether to go ahead: shareApp
                                // gets only the context, and an empty URL shows the try-later
                                // toast instead.
                                if (!ValidationUtility.isEmptyOrNull(menu.getUrl())) {
                                    ShareUtility.getInstance().shareApp(mContext);
                                } else {
                                    ToastUtility.showToast(mContext, mContext.getString(R.string.try_later));
                                }
                            } else if (sideMenuItemType.equalsIgnoreCase(AppConstants.SIDE_MENU_WEB)) {
                                // The network is checked first; when online but the URL or
                                // category name is empty, nothing happens and no toast is shown.
                                if (NetworkUtility.getInstance().isNetworkAvailable(mContext)) {
                                    if (!ValidationUtility.isEmptyOrNull(menu.getUrl())
                                            && !ValidationUtility.isEmptyOrNull(menu.getCategoryName())) {
                                        Intent intent = new Intent(mContext, WebViewActivity.class);
                                        intent.putExtra(AppConstants.URL_TO_LOAD, menu.getUrl());
                                        intent.putExtra(AppConstants.SCREEN_TITLE, menu.getCategoryName());
                                        mContext.startActivity(intent);
                                    }
                                } else {
                                    ToastUtility.showToast(mContext, mContext.getString(R.string.no_internet_connection));
                                }
                            } else if (sideMenuItemType.equalsIgnoreCase(AppConstants.SIDE_MENU_EXTERNAL_BROWSER)) {
                                // The order here is reversed: an empty URL or name returns
                                // silently even when offline, and only a complete item reaches the
                                // network check and its toast.
                                if (!ValidationUtility.isEmptyOrNull(menu.getUrl())
                                        && !ValidationUtility.isEmptyOrNull(menu.getCategoryName())) {
                                    if (NetworkUtility.getInstance().isNetworkAvailable(mContext)) {
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(menu.getUrl()));
                                        mContext.startActivity(browserIntent);
                                    } else {
                                        ToastUtility.showToast(mContext, mContext.getString(R.string.no_internet_connection));
                                    }
                                }
                            } else if (sideMenuItemType.equalsIgnoreCase(AppConstants.SIDE_MENU_RATE_APP)) {
                                if (!ValidationUtility.isEmptyOrNull(menu.getUrl())) {
                                    // Rating uses the app's package name, not the menu URL, and
                                    // needs the context to be an Activity.
                                    AppUtility.rateMyApplication((Activity) mContext, mContext.getPackageName());
                                }
                            } else if (sideMenuItemType.equalsIgnoreCase(AppConstants.SIDE_MENU_FEEDBACK)) {
                                if (!ValidationUtility.isEmptyOrNull(menu.getUrl())) {
                                    // The menu URL is passed to Utils.sendEmailTo together with
                                    // two empty strings and a fixed text.
                                    Utils.sendEmailTo(mContext, menu.getUrl(), "", "", "Send Email Using");
                                }
                            }
                        }
                    }
                }, AppConstants.SIDE_MENU_HANDLER_DELAY);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (mSideMenuItemList == null) ? 0 : mSideMenuItemList.size();
    }

    /**
     * Keeps the row's one TextView so each bind does not have to look it up again.
     */
    public class NavItemViewHolder extends RecyclerView.ViewHolder {
        TextView listItem;

        NavItemViewHolder(View v) {
            super(v);
            listItem = v.findViewById(R.id.tvList_item);
        }
    }
}
