// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation), which no registry here
// serves. The app's fragments extend it and call only isSupportHidden beside the Fragment members.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {

    /** Whether the fragment is hidden; the support Fragment keeps this state across a restore. */
    public boolean isSupportHidden() {
        return isHidden();
    }
}
