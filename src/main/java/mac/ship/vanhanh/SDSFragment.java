/*
 * An empty fragment that declares only the list-tap callback interface, whose item type is
 * DummyContent.DummyItem.
 */
package mac.ship.vanhanh;

import android.support.v4.app.Fragment;

import mac.ship.dummy.DummyContent;

public class SDSFragment extends Fragment {

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyContent.DummyItem item);
    }
}
