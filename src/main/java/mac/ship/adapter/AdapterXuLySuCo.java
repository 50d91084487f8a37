/*
 * Adapter that shows XuLySuCo entries in a list view. Each row shows a person's name and code, the
 * creation date, the content, the entry's name and the repeat date. Each row also has three
 * buttons (btTheoDoi, btBoTheoDoi, btXuLyXong) that call Xem, BoXem and XuLyXong on the
 * ListXuLySuCo callback with the entry at that position. As in the other adapter, the constructor
 * shares the caller's list as filteredList. filter swaps in a list of matches and notifies the
 * view.
 */
package mac.ship.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import mac.ship.R;
import mac.ship.model.ListXuLySuCo;
import mac.ship.pojo.XuLySuCo;

public class AdapterXuLySuCo extends ArrayAdapter<XuLySuCo> implements Filterable {

    /**
     * These empty lists are replaced in the constructor by the caller's list.
     */
    ArrayList<XuLySuCo> filteredList = new ArrayList<XuLySuCo>();
    ArrayList<XuLySuCo> sourceList = new ArrayList<XuLySuCo>();
    int resource;
    Activity activity;
    /**
     * This field holds only the holder of the row bound most recently. Each row also keeps its own
     * holder in its tag.
     */
    ViewHolder viewHolder;
    ListXuLySuCo list;

    public AdapterXuLySuCo(Activity activity, int resource,ArrayList<XuLySuCo> al,ListXuLySuCo l) {
        super(activity, resource, al);
        filteredList = al;
        sourceList = al;
        this.resource = resource;
        this.activity = activity;
        this.list=l;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are always inflated anew; convertView is not reused
        View v = null;
        if (v == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            // Because attachToRoot is false, the row gets the list's layout parameters but is not
            // added to parent, which the ListView does itself.
            v = inflater.inflate(resource, parent, false);
            viewHolder.txSTT = (TextView) v.findViewById(R.id.txSTT);
            viewHolder.txTenNguoi1 = (TextView) v.findViewById(R.id.txTenNguoi1);
            viewHolder.txMaNguoi1 = (TextView) v.findViewById(R.id.txMaNguoi1);
            viewHolder.txCreateDate = (TextView) v.findViewById(R.id.txCreateDate);
            viewHolder.txNoiDung = (TextView) v.findViewById(R.id.txNoiDung);
            viewHolder.txTenXuLySuCo = (TextView) v.findViewById(R.id.txTenXuLySuCo);
            viewHolder.txNgayLapLai = (TextView) v.findViewById(R.id.txNgayLapLai);
            viewHolder.txTenXuLySuCo = (TextView) v.findViewById(R.id.txTenXuLySuCo);
            viewHolder.txNgayLapLai = (TextView) v.findViewById(R.id.txNgayLapLai);
            viewHolder.btXem=(Button) v.findViewById(R.id.btTheoDoi);
            viewHolder.btBoXem=(Button) v.findViewById(R.id.btBoTheoDoi) ;
            viewHolder.btXuLyXong=(Button) v.findViewById(R.id.btXuLyXong);
            // The listeners look up filteredList.get(position) when clicked, not when bound. If
            // filter has changed filteredList in the meantime, the click reports whichever entry
            // now sits at that position.
            viewHolder.btXem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.Xem(filteredList.get(position),position);
                }
            });

            viewHolder.btBoXem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    list.BoXem(filteredList.get(position),position);
                }
            });
            viewHolder.btXuLyXong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    list.XuLyXong(filteredList.get(position),position);
                }
            });
            // The tag keeps the holder with the row view, so its child views can be found again
            // from that view.
            v.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // The number field shows the entry's toString, not a dedicated index field.
        viewHolder.txSTT.setText(filteredList.get(position).toString());
        viewHolder.txTenNguoi1.setText("Tên : "+filteredList.get(position).getTenNguoi());
        viewHolder.txMaNguoi1.setText("Mã: "+filteredList.get(position).getMaNguoi());
        // No try block guards these calls, so a null CreateDate, NoiDung or NgayLapLai throws out
        // of getView. Both dates are rendered by toStringddMMyyyy with "/" as the separator.
        viewHolder.txCreateDate.setText(filteredList.get(position).getCreateDate().toStringddMMyyyy("/"));
        viewHolder.txNoiDung.setText(filteredList.get(position).getNoiDung().toString());
        viewHolder.txTenXuLySuCo.setText(filteredList.get(position).getTenXuLySuCo());
        viewHolder.txNgayLapLai.setText("Ngày lặp: "+filteredList.get(position).getNgayLapLai().toStringddMMyyyy("/"));
        return v;
    }

    /**
     * Holds the row's child views so they are looked up once, at inflation.
     */
    public class ViewHolder {
        TextView txSTT, txTenNguoi1, txMaNguoi1,txCreateDate, txNoiDung, txNgayLapLai, txTenXuLySuCo;
        Button btXem,btBoXem,btXuLyXong;
    }



    /**
     * Works like the other adapter's filter. Each non-null field is lower-cased and checked with
     * contains against charText, which the caller must lower-case. The else-if chain adds each
     * entry at most once. Empty text copies every entry, so list must not be null then. Non-text
     * fields are matched through toString: for example, charText "12" matches an entry whose KeyID
     * prints as "123".
     */
    public ArrayList<XuLySuCo> filter(String charText, ArrayList<XuLySuCo> list) {
        filteredList = new ArrayList<XuLySuCo>();
        sourceList = new ArrayList<XuLySuCo>();
        sourceList = list;
        if (charText.length() == 0) {
            filteredList.addAll(sourceList);
        } else {
            if (sourceList != null) {
                for (XuLySuCo wp : sourceList) {
                    if (wp.getKeyID() != null && wp.getKeyID().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getMaBPBK() != null && wp.getMaBPBK().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getTinhTrang() != null && wp.getTinhTrang().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getTenTinhTrang() != null && wp.getTenTinhTrang().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getTenXuLySuCo() != null && wp.getTenXuLySuCo().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getNoiDung() != null && wp.getNoiDung().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    } else if (wp.getMaNguoi2() != null && wp.getMaNguoi2().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    }else if (wp.getTenNguoi2() != null && wp.getTenNguoi2().toString().toLowerCase().contains(charText)) {

                        filteredList.add(wp);
                    }
                }
            }
        }
        // After the notify, the list view rebuilds its rows from the new filteredList.
        notifyDataSetChanged();
        return this.filteredList;
    }

}
