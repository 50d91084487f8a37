package mac.ship.client;

import android.widget.ArrayAdapter;

import mac.ship.pojo.ThuHoCOD;

public class ThuHoCODClient{
    public Integer getViTri(ArrayAdapter<ThuHoCOD> adpater, ThuHoCOD tmp) {
        int i = 0;
        while (adpater != null && i < adpater.getCount()) {
            // When nothing matches, the loop ends at the item count, so the item count is returned
            // rather than -1; a null adapter gives 0.
            if (adpater.getItem(i).getMa().equals(tmp.getMa())){
                return i;
            }
            i++;
        }
        return i;
    }
}
