package app.list;

import androidx.fragment.app.Fragment;

import h.l.d.q;
import h.l.d.v;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the given fragments as tabs; the count is the size of that list.
 */
public class FragmentTabAdapter extends v {
    public List<Fragment> fragments = new ArrayList<>();

    public FragmentTabAdapter(q fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is kept as given, so later changes to it change the tab count.
        this.fragments = fragments;
    }

    @Override
    public int c() {
        return fragments.size();
    }
}
