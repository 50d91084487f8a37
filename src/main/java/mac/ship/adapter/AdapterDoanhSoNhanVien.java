/*
 * Lists BaoCaoTongHop rows keyed by IDNhanVien and TenNhanVien, formatting STT, SoLuongDon,
 * SoLuong and TongTien through parseDouble and DecimalFormat. filter replaces filteredItems, which
 * getCount and getView read, and then notifies the view.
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
import mac.ship.model.ListBaoCaoTongHop;
import mac.ship.pojo.BaoCaoTongHop;

public class AdapterDoanhSoNhanVien extends ArrayAdapter<BaoCaoTongHop> implements
        Filterable {
    Activity context = null;
    int resource;
    ArrayList<BaoCaoTongHop> filteredItems;
    ArrayList<BaoCaoTongHop> sourceItems;
    ListBaoCaoTongHop list;

    public AdapterDoanhSoNhanVien(Activity context, int resource,
                                  ArrayList<BaoCaoTongHop> lists, ListBaoCaoTongHop list) {
        super(context, resource, lists);
        this.context = context;
        this.resource = resource;
        // filteredItems and sourceItems share the constructor's list until filter runs.
        filteredItems = lists;
        sourceItems = lists;
        this.list = list;

    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        final View row;
        // Inflates a new row per call. If binding throws, the remaining fields stay at the layout
        // defaults and the row is still returned.
        row = inflater.inflate(this.resource, null);
        try {
            // With "###" an STT of 3.0 prints "3". With "###,###" a TongTien of 2500000 prints
            // "2,500,000", grouped per the default locale and rounded to whole numbers half-even,
            // so 0.5 prints "0".
            DecimalFormat dcstt = new DecimalFormat("###");
            DecimalFormat dcftl = new DecimalFormat("###,###");
            final BaoCaoTongHop mobel = filteredItems.get(position);
            TextView txSTT = (TextView) row.findViewById(R.id.txSTT);
            TextView txIDNhanVien = (TextView) row.findViewById(R.id.txIDNhanVien);
            TextView txTenNhanVien = (TextView) row.findViewById(R.id.txTenNhanVien);
            TextView txSoLuongDon = (TextView) row.findViewById(R.id.txSoLuongDon);
            TextView txSoLuong = (TextView) row.findViewById(R.id.txSoLuong);
            TextView txTongTien = (TextView) row.findViewById(R.id.txTongTien);

            // Concatenating with "" and then parsing accepts any value whose text is numeric;
            // non-numeric text throws and stops binding here.
            txSTT.setText(dcstt.format(Double.parseDouble(mobel.getSTT() + "")));
            txIDNhanVien.setText(mobel.getIDNhanVien() + "");
            txTenNhanVien.setText(mobel.getTenNhanVien() + "");
            txSoLuongDon.setText(dcftl.format(Double.parseDouble(mobel
                    .getSoLuongDon()
                    + "")));
            txSoLuong.setText(dcftl.format(Double.parseDouble(mobel.getSoLuong()
                    + "")));
            txTongTien.setText(dcftl.format(Double.parseDouble(mobel
                    .getTongTien()
                    + "")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row;

    }

    /**
     * Replaces the source with list. An empty charText keeps everything; otherwise an item stays
     * when its lowercased IDNhanVien or, failing that, TenNhanVien contains charText. Example:
     * charText "an" with four items, two of whose TenNhanVien contain it, gives a getCount of 2.
     */
    public ArrayList<BaoCaoTongHop> filter(String charText,
                                           ArrayList<BaoCaoTongHop> list) {
        filteredItems = new ArrayList<BaoCaoTongHop>();
        sourceItems = new ArrayList<BaoCaoTongHop>();
        sourceItems = list;
        if (charText.length() == 0) {
            filteredItems.addAll(sourceItems);
        } else {
            for (BaoCaoTongHop wp : sourceItems) {
                if (wp.getIDNhanVien().toString()
                        .toLowerCase().contains(charText)) {
                    filteredItems.add(wp);

                } else if (wp.getTenNhanVien().toString()
                        .toLowerCase().contains(charText)) {
                    filteredItems.add(wp);
                }

            }
            Log.d(getClass().getSimpleName(), "filter" + filteredItems.size());
        }
        // Makes the attached list redraw using the new filteredItems.
        notifyDataSetChanged();
        return filteredItems;
    }

}
