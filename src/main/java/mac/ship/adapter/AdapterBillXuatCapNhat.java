/*
 * Shows EMCIDetail records as rows with the BPBK code, receiver name, phone, address, actual
 * weight, service name and a total in Vietnamese currency. Each row's button passes the record and
 * its position to the insetBangXuatCapNhat method of ListBangKeXuatCapNhat. filteredEmciDetails is
 * the list that getCount, getView and the button listener read. filter rebuilds it from a list the
 * caller supplies and then calls notifyDataSetChanged so the rows redraw.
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
import mac.ship.model.ListBangKeXuatCapNhat;
import mac.ship.pojo.EMCIDetail;

public class AdapterBillXuatCapNhat extends ArrayAdapter<EMCIDetail> implements Filterable{

    /**
     * Rows displayed; getCount, getView and the button listener index into it, and filter replaces
     * it.
     */
    ArrayList<EMCIDetail> filteredEmciDetails =new ArrayList<>();
    /**
     * Source list of the last filter call; the constructor sets it to the same object as
     * filteredEmciDetails.
     */
    ArrayList<EMCIDetail> allEmciDetails =new ArrayList<>();
    int resource;
    Activity activity ;
    ListBangKeXuatCapNhat list;
    /**
     * Each getView call overwrites this, so it holds only the most recently built row's holder.
     */
    ViewHolder viewHolder;

    public AdapterBillXuatCapNhat(Activity activity, int resource, ArrayList<EMCIDetail> arrayListEmci, ListBangKeXuatCapNhat list) {
        super(activity, resource, arrayListEmci);
        this.filteredEmciDetails = arrayListEmci;
        this.allEmciDetails = arrayListEmci;
        this.resource = resource;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return filteredEmciDetails.size();
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused
        View view = null;
        if(view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated against parent without attaching, so the parent's layout parameters apply
            // and the ListView adds the row itself.
            view = inflater.inflate(resource, parent, false);
            viewHolder.txSoBill = (TextView) view.findViewById(R.id.txMaBPBK);
            viewHolder.txTenNguoiNhan = (TextView) view.findViewById(R.id.txTenNguoiNhan);
            viewHolder.txDienThoaiNhan = (TextView) view.findViewById(R.id.txDienThoaiNhan);
            viewHolder.txDiaChiNhan = (TextView) view.findViewById(R.id.txDiaChiNhan);
            viewHolder.txTrongLuong = (TextView) view.findViewById(R.id.txTrongLuong);
            viewHolder.txDichVu = (TextView) view.findViewById(R.id.txDichVu);
            viewHolder.txTongCong = (TextView) view.findViewById(R.id.txTienThuDauNhan);
            viewHolder.btnXacNhan = (Button) view.findViewById(R.id.btnXacNhan);

            // The index sent is the record's position in filteredEmciDetails at tap time, matching
            // the position this row was built for.
            viewHolder.btnXacNhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.insetBangXuatCapNhat(filteredEmciDetails.get(position), position);
                }
            });

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.txSoBill.setText(filteredEmciDetails.get(position).getMaBPBK());
        viewHolder.txTenNguoiNhan.setText("Tên: " + filteredEmciDetails.get(position).getTenNguoiNhan());
        viewHolder.txDienThoaiNhan.setText("ĐT: " + filteredEmciDetails.get(position).getDienThoaiNhan());
        viewHolder.txDiaChiNhan.setText("Địa chỉ: " + filteredEmciDetails.get(position).getDiaChiNhan());
        // getTLThuc must be non-null here, because toString is called on it with no fallback and
        // no surrounding catch.
        viewHolder.txTrongLuong.setText(filteredEmciDetails.get(position).getTLThuc().toString());
        viewHolder.txDichVu.setText(filteredEmciDetails.get(position).getTenDichVu());

        // Formats with Vietnamese grouping and the dong symbol, with no decimal places; a new
        // formatter is built for each row.
        Locale VN = new Locale("vi", "VN");
        NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
        viewHolder.txTongCong.setText("Tổng cộng:"
                + vndFormat.format(Double.valueOf( Double.valueOf(filteredEmciDetails.get(position).TienThuDauNhan()))));

        return view;
    }

    /**
     * Holds the row's views and is stored as the row's tag.
     */
    public class ViewHolder{
        TextView txSoBill, txTenNguoiNhan, txDienThoaiNhan, txDiaChiNhan, txTrongLuong, txDichVu, txTongCong;
        Button btnXacNhan;
    }

    /**
     * A null field never matches. charText must already be lowercase. An item is added once, at
     * its first matching field.
     */
    public ArrayList<EMCIDetail> filter(String charText, ArrayList<EMCIDetail> list) {
        filteredEmciDetails = new ArrayList<>();
        allEmciDetails = new ArrayList<>();
        allEmciDetails = list;
        // list must be non-null in both branches, since an empty query copies it and any other
        // query iterates it.
        if (charText.length() == 0) {
            filteredEmciDetails.addAll(allEmciDetails);
        } else {
            // Checks the STT, MaBPBK, TenTinhThanhNhan, TenQuanHuyenNhan, TenPhuongXaNhan,
            // TenDichVu, DiaChiNhan and MaBangKe values; for example, the query 12 keeps a record
            // whose STT is 12 or whose address contains 12.
            for (EMCIDetail wp : allEmciDetails) {
                if (wp.getSTT() != null && wp.getSTT().toString().toLowerCase().contains(charText)) {
                    filteredEmciDetails.add(wp);
                } else if (wp.getMaBPBK() != null && wp.getMaBPBK().toString().toLowerCase().contains(charText)) {
                    filteredEmciDetails.add(wp);
                } else if (wp.getTenTinhThanhNhan() != null && wp.getTenTinhThanhNhan().toString().toLowerCase().contains(charText)) {
                    filteredEmciDetails.add(wp);
                } else if (wp.getTenQuanHuyenNhan() != null && wp.getTenQuanHuyenNhan().toString().toLowerCase().contains(charText)) {
                    filteredEmciDetails.add(wp);
                } else if (wp.getTenPhuongXaNhan() != null && wp.getTenPhuongXaNhan().toString().toLowerCase().contains(charText)) {
                    filteredEmciDetails.add(wp);
                } else if (wp.getTenDichVu() != null && wp.getTenDichVu().toString().toLowerCase().contains(charText)) {
                    filteredEmciDetails.add(wp);
                } else if (wp.getDiaChiNhan() != null && wp.getDiaChiNhan().toString().toLowerCase().contains(charText)) {
                    filteredEmciDetails.add(wp);
                } else if (wp.getMaBPBK() != null && wp.getMaBPBK().toString().toLowerCase().contains(charText)) {
                    filteredEmciDetails.add(wp);
                } else if (wp.getMaBangKe() != null && wp.getMaBangKe().toString().toLowerCase().contains(charText)) {
                    filteredEmciDetails.add(wp);
                }
            }
            // The match count is logged only for non-empty queries.
            Log.d(getClass().getSimpleName(), "filter" + filteredEmciDetails.size());
        }
        // Forces the ListView to re-read the count and rows from the new filteredEmciDetails.
        notifyDataSetChanged();
        return filteredEmciDetails;
    }
}
