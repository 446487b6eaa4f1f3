package com.easy.abroad.fragments.desk;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * State pager adapter whose fragment list can be replaced at runtime. Fragments dropped from the
 * list are removed from the manager directly.
 */
public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {
    // Kept to add and remove fragments directly when they are not managed by the state adapter
    public FragmentManager fragmentManager;

    // Collection of the fragments shown by this adapter
    public List<Fragment> fragments = new ArrayList<>();

    // Constructor
    public DynamicFragmentAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragmentManager = manager;
        // A null list leaves the adapter empty. replaceFragments also ignores null, so pass an
        // empty list to clear it.
        if (fragments == null)
            return;
        this.fragments.addAll(fragments);
    }

    /**
     * Replace all elements within the Fragments collection
     */
    public void replaceFragments(List<Fragment> fragments) {
        if (fragments == null)
            return;
        this.fragments.clear();
        this.fragments.addAll(fragments);
        // This makes the pager ask getItemPosition about every live fragment, and removed ones
        // answer POSITION_NONE.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        // A fragment still in the list gets the default clean up
        if (fragments.contains(fragment))
            super.destroyItem(container, position, object);
        else {
            // A fragment no longer in the list is removed on the spot
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;

        // A fragment that is detached or no longer listed returns POSITION_NONE, so the pager
        // destroys it. Otherwise its current index lets the pager move it.
        if (!fragment.isAdded())
            return FragmentStatePagerAdapter.POSITION_NONE;
        else if (!fragments.contains(fragment))
            return FragmentStatePagerAdapter.POSITION_NONE;
        else
            return fragments.indexOf(fragment);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the fragment it already tracks at this position, or one it
        // obtained from getItem.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        Fragment preferredFragment = fragments.get(position);

        // If two Fragments are the same (from statePagerAdapter and our own), we keep the former
        if (createdFragment == preferredFragment)
            return createdFragment;

        // Otherwise the fragment from our list is added to the container directly
        fragmentManager.beginTransaction()
                .add(container.getId(), preferredFragment)
                .commitNowAllowingStateLoss();

        return preferredFragment;
    }

    /**
     * No state is saved.
     */
    @Override
    public Parcelable saveState() {
        // Returning null means no saved fragment state is restored after recreation. Pages are
        // built from the list again.
        return null;
    }
}
