/*
 * Supplies three fixed HinhThucThanhToan entries built from TM, CT and DN without any request to a
 * service. It also finds an entry's index in an adapter and filters the fixed list.
 */
package mac.ship.client;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

import mac.ship.pojo.HinhThucThanhToan;

public class HinhThucThanhToanClient {

    public ArrayList<HinhThucThanhToan> GetAll(){
        ArrayList<HinhThucThanhToan> l = new ArrayList<>() ;
        HinhThucThanhToan t1 = new HinhThucThanhToan("TM" , "TM") ;
        HinhThucThanhToan t2 = new HinhThucThanhToan("CT" , "CT") ;
        HinhThucThanhToan t3 = new HinhThucThanhToan("DN" , "DN") ;
        l.add(t1) ;
        l.add(t2) ;
        l.add(t3) ;
        return l ;
    }
    public Integer getViTri(ArrayAdapter<HinhThucThanhToan> adpater, HinhThucThanhToan tmp) {
        int i ;
        // A miss or a null adapter gives -1 rather than the item count, so callers must check the
        // value before using it as an index.
        for (i = 0 ;adpater != null && i < adpater.getCount() ; i++){
            if (adpater.getItem(i).getMaHinhThuc().equals(tmp.getMaHinhThuc()))
                return i  ;
        }
        return -1  ;
    }

    public ArrayList<HinhThucThanhToan> GetByID(HinhThucThanhToan tmp){
        ArrayList<HinhThucThanhToan> l2 = new ArrayList<>() ;
        ArrayList<HinhThucThanhToan> l = new ArrayList<>() ;
        HinhThucThanhToan t1 = new HinhThucThanhToan("TM" , "TM") ;
        HinhThucThanhToan t2 = new HinhThucThanhToan("CT" , "CT") ;
        HinhThucThanhToan t3 = new HinhThucThanhToan("DN" , "DN") ;
        l.add(t1) ;
        l.add(t2) ;
        l.add(t3) ;
        for(int i = 0 ; i < l.size() ; i++){
            // Compares each entry's getTenHinhThuc() with tmp's getMaHinhThuc(). Matches are
            // returned in list order, and with no match the list is empty.
            if(l.get(i).getTenHinhThuc().equals(tmp.getMaHinhThuc())){
                l2.add(l.get(i)) ;
            }
        }
        return l2 ;
    }
}
