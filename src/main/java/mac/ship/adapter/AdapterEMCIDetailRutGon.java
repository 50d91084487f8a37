/*
 * Renders EMCIDetailRutGon items as compact rows and narrows them with a text filter. getView
 * inflates a new row per call and fills code, name, address, service and a vi-VN currency total,
 * catching any exception while binding; the rows get no listeners. filter replaces l1 with matches
 * from a given list and refreshes the view, and getCount reads l1.
 */
package mac.ship.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import mac.ship.R;
import mac.ship.model.ListEMCIDetailRutGon;
import mac.ship.pojo.EMCIDetailRutGon;

public class AdapterEMCIDetailRutGon extends ArrayAdapter<EMCIDetailRutGon> {
    private Activity context = null;
    private int resource;
    /**
     * l1 is the list shown, starting as the list given to the superclass; l2 is set by filter to
     * the caller's list.
     */
    private ArrayList<EMCIDetailRutGon> l1;
    private ArrayList<EMCIDetailRutGon> l2;
    private ListEMCIDetailRutGon list;

    public AdapterEMCIDetailRutGon(Activity context, int resource, ArrayList<EMCIDetailRutGon> al, ListEMCIDetailRutGon list) {
        super(context, resource, al);
        this.context = context;
        this.resource = resource;
        this.l1 = al;
        this.list = list;
    }




    @Override
    public int getCount() {
        return l1.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call with no parent, and convertView is not reused.
        View row = inflater.inflate(resource, null);
        try {
            final EMCIDetailRutGon mobel = l1.get(position);
            final TextView txMaBPBK = (TextView) row.findViewById(R.id.txMaBPBK);
            TextView txTenNguoiNhan = (TextView) row.findViewById(R.id.txTenNguoiNhan);
            TextView txDiaChiNhan = (TextView) row.findViewById(R.id.txDiaChiNhan);
            TextView txTrongLuong = (TextView) row.findViewById(R.id.txTrongLuong);
            TextView txDichVu = (TextView) row.findViewById(R.id.txDichVu);
            TextView txTongCong = (TextView) row.findViewById(R.id.txTienThuDauNhan);

            txMaBPBK.setText(mobel.getMaBPBK());
            txTenNguoiNhan.setText( mobel.getTenNguoiNhan() );
            txDiaChiNhan.setText( mobel.getDiaChiNhan());
            // Weight is always shown as 0, whatever the item holds.
            txTrongLuong.setText( "0");
            // Concatenation shows a null service name as the text null.
            txDichVu.setText( ""+mobel.getTenDichVu());
            Locale VN = new Locale("vi", "VN");
            NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
            // Any exception here, such as from the amount conversion, lands in the catch below and
            // leaves the row partly filled.
            txTongCong.setText("Tổng cộng: " + vndFormat.format(Double.valueOf(mobel.TienThuDauNhan()))+ "");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return row;
    }

    public ArrayList<EMCIDetailRutGon> filter(String charText, ArrayList<EMCIDetailRutGon> list) {
        l1 = new ArrayList<EMCIDetailRutGon>();
        l2 = new ArrayList<EMCIDetailRutGon>();
        // With empty charText a null list makes addAll throw; with other text the null check below
        // gives an empty result.
        l2 = list;
        if (charText.length() == 0) {
            l1.addAll(l2);
        } else {
            if(l2 != null) {
                for (EMCIDetailRutGon wp : l2) {
                    // Fields are lower-cased but charText is not, so upper-case letters in
                    // charText never match. The first matching field adds the item, so it appears
                    // once; this filter also checks the phone and HTTT.
                    if (wp.getMaBPBK() != null && wp.getMaBPBK().toString().toLowerCase().contains(charText)) {
                        l1.add(wp);
                    } else if (wp.getTenTinhThanhNhan() != null && wp.getTenTinhThanhNhan().toString().toLowerCase().contains(charText)) {
                        l1.add(wp);
                    } else if (wp.getTenQuanHuyenNhan() != null && wp.getTenQuanHuyenNhan().toString().toLowerCase().contains(charText)) {
                        l1.add(wp);
                    } else if (wp.getTenPhuongXaNhan() != null && wp.getTenPhuongXaNhan().toString().toLowerCase().contains((charText))) {
                        l1.add(wp);
                    } else if (wp.getTenDichVu() != null && wp.getTenDichVu().toString().toLowerCase().contains((charText))) {
                        l1.add(wp);
                    } else if (wp.getDienThoaiNhan() != null && wp.getDienThoaiNhan().toString().toLowerCase().contains((charText))) {
                        l1.add(wp);
                    } else if (wp.getDiaChiNhan() != null && wp.getDiaChiNhan().toString().toLowerCase().contains((charText))) {
                        l1.add(wp);
                    } else if (wp.getHTTT() != null && wp.getHTTT().toString().toLowerCase().contains((charText))) {
                        l1.add(wp);
                    }

                }
            }
        }
        // Makes the list view re-read getCount and getView against the new l1.
        notifyDataSetChanged();
        return l1;
    }
}
