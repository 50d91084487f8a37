/*
 * Renders EMCIDetail items as list rows and narrows them with a text filter. getView inflates a
 * new row on each call and fills its text views with labelled fields and a vi-VN currency amount.
 * It also wires the delete and edit buttons to the ListEMCIDetail callbacks xoa and sua, passing
 * the row's item and position. filter swaps l1 for a new list of matches and calls
 * notifyDataSetChanged. Because getCount reads l1, the list view then shows only those matches,
 * while the list handed to the superclass stays as it was.
 */
package mac.ship.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import mac.ship.R;
import mac.ship.model.ListEMCIDetail;
import mac.ship.pojo.EMCIDetail;

public class AdapterEMCIDetail extends ArrayAdapter<EMCIDetail> {
    Activity context = null;
    int resource;
    /**
     * The rows shown by getCount and getView. It starts as the same list passed to the superclass,
     * and filter replaces it with a new list, so ArrayAdapter's own getItem keeps indexing the
     * original list.
     */
    ArrayList<EMCIDetail> l1;
    /**
     * Set only by filter, to the caller's list that was last filtered.
     */
    ArrayList<EMCIDetail> l2;
    ListEMCIDetail listChiTietDonHang;

    public AdapterEMCIDetail(Activity context, int resource, ArrayList<EMCIDetail> objects, ListEMCIDetail listNhanTuyen) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.l1 = objects;
        this.listChiTietDonHang = listNhanTuyen;
    }

    @Override
    public int getCount() {
        return l1.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call and convertView is ignored, so no recycled row
        // keeps listeners or text from another item.
        View row = inflater.inflate(resource, null);
        // Any exception while binding, such as from a getter or the amount conversion, is printed,
        // and the partly filled row is still returned.
        try {
            final EMCIDetail mobel = l1.get(position);
            final TextView txSTT = (TextView) row.findViewById(R.id.txSTT);
            TextView txMaBPBK = (TextView) row.findViewById(R.id.txMaBPBK);
            TextView txTenDichVu = (TextView) row.findViewById(R.id.txTenDichVu);
            TextView txHTTT = (TextView) row.findViewById(R.id.txHTTT);
            TextView txDienThoai = (TextView) row.findViewById(R.id.txDienThoai);
            TextView txDiaChiNhan = (TextView) row.findViewById(R.id.txDiaChiNhan);
            TextView txQuanHuyenNhan = (TextView) row.findViewById(R.id.txQuanHuyenNhan);
            TextView txTienThuDauNhan = (TextView) row.findViewById(R.id.txTienThuDauNhan);
            TextView txGhiChu = (TextView) row.findViewById(R.id.txGhiChu);
            TextView txMaThamChieu3 = (TextView) row.findViewById(R.id.txMaThamChieu3);
            Button btXoa = (Button) row.findViewById(R.id.btXoa);
            Button btSua = (Button) row.findViewById(R.id.btSua);
            // Concatenating with an empty string lets STT be shown whatever its type; a null STT
            // shows as the text null.
            txSTT.setText("" + mobel.getSTT());
            txMaBPBK.setText(mobel.getMaBPBK());
            txTenDichVu.setText( "Dịch vụ: "+mobel.getTenDichVu());
            txHTTT.setText("Thanh toán: "+mobel.getHTTT());
            txDiaChiNhan.setText("Địa chỉ:"+mobel.getDiaChiNhan());
            txDienThoai.setText(mobel.getDienThoaiNhan());
            txQuanHuyenNhan.setText("Quận huyện:"+mobel.getTenQuanHuyenNhan());
            Locale VN = new Locale("vi", "VN");
            NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
            // Double.valueOf gives the formatter a Double, and the formatter renders it as
            // Vietnamese dong per the vi-VN locale.
            txTienThuDauNhan.setText( "Tổng thu: " + vndFormat.format(Double.valueOf(mobel.TienThuDauNhan()))+ "");
            txGhiChu.setText(mobel.getGhiChu());
            txMaThamChieu3.setText("Số CT KH: "+ mobel.getMaThamChieu3());
            btXoa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mobel and position are captured when the row is bound, so the callback gets
                    // the item this row displayed.
                    listChiTietDonHang.xoa(mobel,position);
                }
            });

            btSua.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listChiTietDonHang.sua(mobel,position);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return row;
    }

    /**
     * Rebuilds l1 from list. Empty charText keeps every item. Otherwise an item is kept when any
     * listed field, lower-cased, contains charText. charText itself is not lower-cased, so
     * upper-case letters in it never match. A null field never matches.
     */
    public ArrayList<EMCIDetail> filter(String charText, ArrayList<EMCIDetail> list) {
        l1 = new ArrayList<EMCIDetail>();
        l2 = new ArrayList<EMCIDetail>();
        // The empty list made just above is replaced at once, so l2 refers to the caller's list
        // itself, not a copy.
        l2 = list;
        if (charText.length() == 0) {
            l1.addAll(l2);
        } else {
            for (EMCIDetail wp : l2) {

                // The else-if chain adds an item at most once, on the first field that matches.
                // With charText 12, an item with STT 12 and code X12 is added by the STT test
                // only.
                if (wp.getSTT() != null && wp.getSTT().toString().toLowerCase().contains(charText)) {
                    l1.add(wp);
                } else if (wp.getMaBPBK() != null && wp.getMaBPBK().toString().toLowerCase().contains(charText)) {
                    l1.add(wp);
                } else if (wp.getTenTinhThanhNhan() != null && wp.getTenTinhThanhNhan().toString().toLowerCase().contains(charText)) {
                    l1.add(wp);
                } else if (wp.getTenQuanHuyenNhan() != null && wp.getTenQuanHuyenNhan().toString().toLowerCase().contains(charText)) {
                    l1.add(wp);
                } else if (wp.getTenPhuongXaNhan() != null && wp.getTenPhuongXaNhan().toString().toLowerCase().contains((charText))) {
                    l1.add(wp);
                } else if (wp.getTenDichVu() != null && wp.getTenDichVu().toString().toLowerCase().contains((charText))) {
                    l1.add(wp);
                } else if (wp.getDiaChiNhan() != null && wp.getDiaChiNhan().toString().toLowerCase().contains((charText))) {
                    l1.add(wp);
                }   else if (wp.getMaBPBK() != null && wp.getMaBPBK().toString().toLowerCase().contains((charText))) {
                    l1.add(wp);
                }else if (wp.getMaBangKe() != null && wp.getMaBangKe().toString().toLowerCase().contains((charText))) {
                    l1.add(wp);
                }
            }
            Log.d(getClass().getSimpleName(), "filter" + l1.size());
        }
        // Makes the list view call getCount and getView again, now against the new l1.
        notifyDataSetChanged();
        return l1;
    }

}
