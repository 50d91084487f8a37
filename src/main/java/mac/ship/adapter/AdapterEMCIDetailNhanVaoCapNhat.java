/*
 * Renders EMCIDetail items as receiver rows with a confirm button, and narrows them with a text
 * filter. Each getView call builds a new row and ViewHolder, and shows code, name, phone, address,
 * weight, service and a vi-VN currency amount. The btnXacNhan button passes the item at its
 * position in l1 to ListBangKeNhanVaoCapNhat.insetBangKeNhanVaoCapNhat. filter replaces l1 and
 * refreshes the view; getCount follows l1, while the list given to the superclass is left as it
 * was.
 */
package mac.ship.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import mac.ship.R;
import mac.ship.model.ListBangKeNhanVaoCapNhat;
import mac.ship.pojo.EMCIDetail;

public class AdapterEMCIDetailNhanVaoCapNhat extends ArrayAdapter<EMCIDetail> implements Filterable {
    /**
     * One holder field shared by all getView calls; each call replaces it with the holder of the
     * row being built.
     */
    ViewHolder viewHolder;

    public class ViewHolder {
        Button btnXacNhan;
        TextView txSoBill;
        TextView txTenNguoiNhan;        
        TextView txDienThoaiNhan;
        TextView txDiaChiNhan;
        TextView txTrongLuong;
        TextView txDichVu;
        /**
         * Bound to R.id.txTienThuDauNhan and shows the TienThuDauNhan amount.
         */
        TextView txTongCong;
    }
    ListBangKeNhanVaoCapNhat list;
    /**
     * l1 is the list shown, and the constructor points both l1 and l2 at the list given to the
     * superclass.
     */
    ArrayList<EMCIDetail> l1 = new ArrayList<EMCIDetail>();
    ArrayList<EMCIDetail> l2 = new ArrayList<EMCIDetail>();
    int resource;
    Activity activity;

    public AdapterEMCIDetailNhanVaoCapNhat(Activity activity, int resource, ArrayList<EMCIDetail> l2,ListBangKeNhanVaoCapNhat list) {
        super(activity, resource, l2);
        this.l1 = l2;
        this.l2 = l2;
        this.resource = resource;
        this.activity = activity;
        this.list=list;
    }

    @Override
    public int getCount() {
        return l1.size();
    }

    @NonNull
    @Override
    public View getView(final int position,  View convertView,  ViewGroup parent) {
        // view is null when tested, so each call inflates a new row and holder, and the else
        // branch is never taken; convertView is not used.
        View view = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(resource, parent, false);
            viewHolder.txSoBill = (TextView) view.findViewById(R.id.txMaBPBK);
            viewHolder.txTenNguoiNhan = (TextView) view.findViewById(R.id.txTenNguoiNhan);
            viewHolder.txDienThoaiNhan = (TextView) view.findViewById(R.id.txDienThoaiNhan);
            viewHolder.txDiaChiNhan = (TextView) view.findViewById(R.id.txDiaChiNhan);
            viewHolder.txTrongLuong = (TextView) view.findViewById(R.id.txTrongLuong);
            viewHolder.txDichVu = (TextView) view.findViewById(R.id.txDichVu);
            viewHolder.txTongCong = (TextView) view.findViewById(R.id.txTienThuDauNhan);
            viewHolder.btnXacNhan = (Button) view.findViewById(R.id.btnXacNhan);
            viewHolder.btnXacNhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up in l1 when tapped, using the position captured at
                    // binding, so a filter run after binding changes which item is sent.
                    list.insetBangKeNhanVaoCapNhat(l1.get(position),position);
                }
            });
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.txSoBill.setText(l1.get(position).getMaBPBK());
        // String.valueOf renders a null name, phone or address as the text null.
        viewHolder.txTenNguoiNhan.setText( "Tên: "+String.valueOf(l1.get(position).getTenNguoiNhan()));
        viewHolder.txDienThoaiNhan.setText("ĐT: "+String.valueOf(l1.get(position).getDienThoaiNhan()));
        viewHolder.txDiaChiNhan.setText("Địa chỉ: "+String.valueOf(l1.get(position).getDiaChiNhan()));
        // No try block wraps this binding, so a null weight or a failing amount conversion throws
        // to the caller of getView.
        viewHolder.txTrongLuong.setText(l1.get(position).getTLThuc().toString());
        viewHolder.txDichVu.setText(l1.get(position).getTenDichVu());
        Locale VN = new Locale("vi", "VN");
        NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
        viewHolder.txTongCong.setText("Thu hộ:" + vndFormat.format(Double.valueOf(l1.get(position).TienThuDauNhan())));
        return view;
    }



    /**
     * A null list throws, and a null field never matches. Empty charText keeps every item.
     * Otherwise the first field that contains charText adds the item once.
     */
    public ArrayList<EMCIDetail> filter(String charText, ArrayList<EMCIDetail> list) {
        l1 = new ArrayList<EMCIDetail>();
        l2 = new ArrayList<EMCIDetail>();
        // l2 becomes the caller's list itself, and the new list made above is dropped.
        l2 = list;
        if (charText.length() == 0) {
            l1.addAll(l2);
        } else {
            for (EMCIDetail wp : l2) {

                // Fields are lower-cased and charText is not, so charText with upper-case letters
                // matches nothing: ab finds code AB12, but AB does not.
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
                } else if (wp.getMaBPBK() != null && wp.getMaBPBK().toString().toLowerCase().contains((charText))) {
                    l1.add(wp);
                }else if (wp.getMaBangKe() != null && wp.getMaBangKe().toString().toLowerCase().contains((charText))) {
                    l1.add(wp);
                }
            }
            // Logs how many items matched, under the class's simple name.
            Log.d(getClass().getSimpleName(), "filter" + l1.size());
        }
        // Makes the list view re-read getCount and getView against the new l1.
        notifyDataSetChanged();
        return l1;
    }
}
