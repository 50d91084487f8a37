/*
 * Turns BaoCaoSoSanh items into list rows that show a serial number, a code, a name and two value
 * pairs, each pair printed as first / second with thousands grouping. getCount and getView both
 * read the lists field, so the rows track its current contents. filter rebuilds lists from a
 * master list the caller passes in. It keeps items whose code, second code, name or second name
 * contains the query, then calls notifyDataSetChanged so the ListView reads the new list.
 */
package mac.ship.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import mac.ship.R;
import mac.ship.model.ListBaoCaoSoSanh;
import mac.ship.pojo.BaoCaoSoSanh;

public class AdapterBaoCaoSoSanh extends ArrayAdapter<BaoCaoSoSanh> implements Filterable {
    /**
     * Rows shown; this starts as the constructor's list, and each filter call replaces it.
     */
    ArrayList<BaoCaoSoSanh> lists;
    /**
     * Source list of the last filter call; before any filter it is the same list object as lists.
     */
    ArrayList<BaoCaoSoSanh> listFilter;
    Activity context;
    int resource;
    ListBaoCaoSoSanh listDiTuyen;

    public AdapterBaoCaoSoSanh(Activity context, int resource, ArrayList<BaoCaoSoSanh> objects, ListBaoCaoSoSanh listDiTuyen) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.lists = objects;
        this.listFilter = objects;
        this.listDiTuyen = listDiTuyen;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call and convertView is ignored; with a null parent,
        // the layout root's XML layout parameters are not applied.
        View row = inflater.inflate(this.resource, null);
        // Any exception while binding is printed, and the possibly half-filled row is still
        // returned.
        try {
            BaoCaoSoSanh mobel = lists.get(position);
            TextView txSTT = (TextView) row.findViewById(R.id.txSTT);
            TextView txSoLuong = (TextView) row.findViewById(R.id.txSoLuong);
            TextView txSoTien = (TextView) row.findViewById(R.id.txSoTien);
            TextView txMaKhachHang = (TextView) row.findViewById(R.id.txMa);
            TextView txTenKhachHang = (TextView) row.findViewById(R.id.txTen);

            // Groups thousands by the default locale and drops decimals with half-even rounding,
            // so 1234567.5 prints as 1,234,568 under an English locale.
            DecimalFormat form = new DecimalFormat("###,###");
            Integer st = mobel.getSTT();
            // A serial number of 0 leaves the cell empty, while 1500 shows as 1,500.
            String s = st != 0 ? form.format(st) : "";
            txSTT.setText(s);
            double b1 =mobel.getSoTien();
            double b2 =mobel.getSoTien2();
            txSoTien.setText("-");
            // For example, amounts 1500000 and 980000 display as 1,500,000 / 980,000.
            txSoTien.setText(form.format(b1)
                    + " / "
                    + form.format(b2));

            double c1 =mobel.getSoLuong();
            double c2 =mobel.getSoLuong2();
            txSoLuong.setText(form.format(c1)
                    + " / "
                    + form.format(c2));

            txMaKhachHang.setText(mobel.getMa());
            txTenKhachHang.setText(mobel.getTen());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    /**
     * charText must already be lowercase, since only the item fields are lowercased, and getMa and
     * getTen must be non-null. An empty query copies every item; otherwise each item is added
     * once, at its first matching field.
     */
    public ArrayList<BaoCaoSoSanh> filter(String charText, ArrayList<BaoCaoSoSanh> arrayListMain) {
        lists = new ArrayList<BaoCaoSoSanh>();
        listFilter = new ArrayList<>();
        // listFilter becomes the caller's list object itself, not a copy.
        listFilter = arrayListMain;
        if (charText.length() == 0) {
            lists.addAll(listFilter);
        } else {
            for (BaoCaoSoSanh wp : listFilter) {
                if (wp.getMa().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getMa2() != null && wp.getMa2().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTen().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                } else if (wp.getTen2() != null && wp.getTen2().toString().toLowerCase().contains(charText)) {
                    lists.add(wp);
                }
            }
            Log.d(getClass().getSimpleName(), "filter" + lists.size());
        }
        // Makes the ListView call getCount and getView again against the new lists.
        notifyDataSetChanged();
        return lists;
    }
}
