/*
 * Finds where a ThuHoCOD entry sits in an adapter by comparing getMa values with equals, scanning
 * from index 0 and stopping at the first match.
 */
package mac.ship.client;

import android.widget.ArrayAdapter;

import mac.ship.pojo.ThuHoCOD;

public class ThuHoCODClient{
    public Integer getViTri(ArrayAdapter<ThuHoCOD> adpater, ThuHoCOD tmp) {
        int i = 0;
        while (adpater != null && i < adpater.getCount()) {
            // When nothing matches, -1 is returned; a null adapter gives 0.
            if (adpater.getItem(i).getMa().equals(tmp.getMa())){
                return i;
            }
            i++;
        }
        return adpater == null ? 0 : -1;
    }
}
