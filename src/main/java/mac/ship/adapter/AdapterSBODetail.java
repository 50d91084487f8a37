/*
 * Builds one list row per order line. getView inflates the row layout and writes the product id
 * and name, the quantity with its unit, and the unit price and line total, all formatted for the
 * vi-VN locale. It also wires the row's delete and edit buttons to call listChiTietDonHang back
 * with the line and its position. l1 is the same list the ArrayAdapter superclass was given, so
 * getView reads it by position.
 */
package mac.ship.adapter;

import android.app.Activity;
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
import mac.ship.model.ListSBODetail;
import mac.ship.pojo.SBODetail;

/**
 * Adapter for the lines of an order. The delete and edit buttons pass the row's line and its
 * position to the ListSBODetail given to the constructor.
 */
public class AdapterSBODetail extends ArrayAdapter<SBODetail> {
    Activity context = null;
    int resource;
    /**
     * The list passed to the superclass; rows index into it by position.
     */
    ArrayList<SBODetail> l1;
    ListSBODetail listChiTietDonHang;

    public AdapterSBODetail(Activity context, int resource, ArrayList<SBODetail> objects, ListSBODetail listChiTietDonHang) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.l1 = objects;
        this.listChiTietDonHang = listChiTietDonHang;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and convertView is ignored, so nothing from an
        // earlier row carries over.
        View row = inflater.inflate(resource, null);
        // Any failure while filling the row, such as a layout lacking one of these ids, is only
        // logged; the row is still returned with whatever was set before the failure.
        try {
            final SBODetail mobel = l1.get(position);
            TextView txTenSanPham = (TextView) row.findViewById(R.id.txTenSanPham);
            TextView txSoLuong = (TextView) row.findViewById(R.id.txSoLuong);
            TextView txDonGia = (TextView) row.findViewById(R.id.txDonGia);
            TextView txThanhTien = (TextView) row.findViewById(R.id.txThanhTien);
            Button btXoa = (Button) row.findViewById(R.id.btXoa);
            Button btSua = (Button) row.findViewById(R.id.btSua);
            // The vi-VN locale groups digits with dots, so a quantity of 15000 shows as 15.000 and
            // money values also get the currency sign.
            Locale VN = new Locale("vi", "VN");
            NumberFormat format = NumberFormat.getCurrencyInstance(VN);
            txTenSanPham.setText(mobel.getIDSanPham() + " " + mobel.getTenSanPham());
            txSoLuong.setText("Số lượng: " + NumberFormat.getInstance(VN).format(mobel.getSoLuong()) + " " + mobel.getDonViTinh());
            txDonGia.setText("Đơn giá: " + format.format(mobel.getDonGia()));
            txThanhTien.setText("Thành tiền: " + format.format(mobel.getThanhTien()));
            btXoa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both callbacks pass the line object and its position; the adapter itself
                    // neither removes nor edits anything.
                    listChiTietDonHang.xoa(mobel, position);
                }
            });

            btSua.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listChiTietDonHang.sua(mobel, position);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return row;
    }
}
