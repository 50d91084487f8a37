/*
 * Shows EMCIDetail bills as list rows and routes every row action to a
 * TransferDataAdapterBillDangDiPhat callback. getCount counts filteredList and getView draws from
 * it, while filter rebuilds it from the given list and calls notifyDataSetChanged. Each row has
 * four action buttons, a checkbox and a click on the row itself. Each handler passes the bill at
 * its position in filteredList together with that position. The checkbox state comes from the
 * bill's Chon value, and the TienThuDauNhan amount is formatted as Vietnamese currency.
 */
package mac.ship.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import mac.ship.R;
import mac.ship.model.ListEmciDetailNhanTuKhachHang;
import mac.ship.model.TransferDataAdapterBillDangDiPhat;
import mac.ship.pojo.EMCIDetail;

public class AdapterTatCaBillDangDiPhat extends ArrayAdapter<EMCIDetail> implements Filterable {

    private ListEmciDetailNhanTuKhachHang getEmciDetailNhanTuKhachHang;
    /**
     * Bills currently shown. getCount, getView and every click handler read from this list.
     */
    ArrayList<EMCIDetail> filteredList = new ArrayList<>();
    /**
     * The source list of the last filter call. It starts as the same object as filteredList.
     */
    ArrayList<EMCIDetail> allList = new ArrayList<>();
    int resource;
    Activity activity;
    TransferDataAdapterBillDangDiPhat transferDataAdapterBillDangDiPhat;

    /**
     * A single holder field shared by all rows and overwritten on each getView call. The click
     * handlers don't read it, so overwriting it does not affect rows already drawn.
     */
    ViewHolder viewHolder;


    public AdapterTatCaBillDangDiPhat(Activity activity, int resource, ArrayList<EMCIDetail> arrayListEmci, TransferDataAdapterBillDangDiPhat transferDataAdapterBillDangDiPhat) {
        super(activity, resource, arrayListEmci);
        this.filteredList = arrayListEmci;
        this.allList = arrayListEmci;
        this.resource = resource;
        this.activity = activity;
        this.transferDataAdapterBillDangDiPhat = transferDataAdapterBillDangDiPhat;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parrent) {
        // Rows are always inflated fresh; convertView is not reused
        View view = null;

        if (view == null) {

            viewHolder = new ViewHolder();

            LayoutInflater inflater = activity.getLayoutInflater();
            // Passing the parent with false gives the row the parent's layout parameters without
            // attaching it, since the ListView attaches the rows itself.
            view = inflater.inflate(resource, parrent, false);

            viewHolder.txSoBill = (TextView) view.findViewById(R.id.txSoBill);
            viewHolder.txTenNguoiNhan = (TextView) view.findViewById(R.id.txTenNguoiNhan);
            viewHolder.txDienThoaiNhan = (TextView) view.findViewById(R.id.txDienThoaiNhan);
            viewHolder.txDiaChiNhan = (TextView) view.findViewById(R.id.txDiaChiNhan);
            viewHolder.txTrongLuong = (TextView) view.findViewById(R.id.txTrongLuong);
            viewHolder.txDichVu = (TextView) view.findViewById(R.id.txDichVu);
            viewHolder.txTenTinhTrang = (TextView) view.findViewById(R.id.txTenTinhTrang);
            viewHolder.txTienThuDauNhan = (TextView) view.findViewById(R.id.txTienThuDauNhan);
            viewHolder.ckIsChon = (CheckBox) view.findViewById(R.id.ckIsChon);

            viewHolder.btnPTC = (ImageButton) view.findViewById(R.id.btPhatThanhCong);
            viewHolder.btnPTB = (ImageButton) view.findViewById(R.id.btPhatThatBai);
            viewHolder.btnDTC = (ImageButton) view.findViewById(R.id.btDoiTraThanhCong);
            viewHolder.btnHTC = (ImageButton) view.findViewById(R.id.btHoanThanhCong);

            // Each handler looks the bill up in filteredList at click time rather than holding it,
            // so it uses whatever list is current then. position is final so the anonymous classes
            // can capture it.
            viewHolder.btnPTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transferDataAdapterBillDangDiPhat.getDataAdapterBillPTC(filteredList.get(position), position);
                }
            });

            viewHolder.btnPTB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transferDataAdapterBillDangDiPhat.getDataAdapterBillPTB(filteredList.get(position), position);
                }
            });

            viewHolder.btnDTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transferDataAdapterBillDangDiPhat.getDataAdapterBillDTC(filteredList.get(position), position);
                }
            });

            viewHolder.btnHTC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transferDataAdapterBillDangDiPhat.getDataAdapterBillHTC(filteredList.get(position), position);

                }
            });

            // The checkbox only reports the click to the callback, and the adapter does not store
            // the new state. On the next getView the box is redrawn from getChon.
            viewHolder.ckIsChon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transferDataAdapterBillDangDiPhat.getDataAdapterBillCheckChon(filteredList.get(position), position);
                }
            });
            // A click on the row outside its buttons and checkbox reaches this handler.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transferDataAdapterBillDangDiPhat.getDataAdapterBillDangDiPhat(filteredList.get(position), position);
                }
            });

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.txSoBill.setText(filteredList.get(position).getMaBPBK());
        viewHolder.txTenNguoiNhan.setText("Tên: " + filteredList.get(position).getTenNguoiNhan());
        viewHolder.txDienThoaiNhan.setText("Điện thoại: " + filteredList.get(position).getDienThoaiNhan());
        viewHolder.txDiaChiNhan.setText("Địa chỉ: " + filteredList.get(position).getDiaChiNhan());
        // getTLThuc goes through toString with no null check and no try here, so a null weight
        // makes getView throw.
        viewHolder.txTrongLuong.setText("TLượng: " + filteredList.get(position).getTLThuc().toString());
        viewHolder.txDichVu.setText("Dịch vụ: " + filteredList.get(position).getTenDichVu());
        viewHolder.txTenTinhTrang.setText(filteredList.get(position).getTenTinhTrang());


        // Chon is turned into text and parsed, so only "true" in any letter case checks the box.
        // Null, "1" and any other text leave it unchecked.
        Boolean ck = false;
        if (filteredList.get(position).getChon() != null) {
            String temp = "" + filteredList.get(position).getChon();
            ck = Boolean.parseBoolean(temp);
        }
        viewHolder.ckIsChon.setChecked(ck);

        Locale VN = new Locale("vi", "VN");
        NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);
        // Double.valueOf boxes or parses the amount, and the vi-VN currency format groups
        // thousands and adds the currency symbol.
        viewHolder.txTienThuDauNhan.setText("Thu hộ: " + vndFormat.format(Double.valueOf(filteredList.get(position).TienThuDauNhan())));

        return view;
    }


    /**
     * A bill matches when any of nine fields, lowercased, contains charText. Each field is
     * null-checked first, so a missing field is skipped rather than throwing. charText is used as
     * given, so callers must lowercase it for a case-insensitive match. The else-if chain adds
     * each bill at most once, and the new filteredList is returned.
     */
    public ArrayList<EMCIDetail> filter(String charText, ArrayList<EMCIDetail> list) {
        allList = new ArrayList<EMCIDetail>();
        filteredList = new ArrayList<EMCIDetail>();
        allList = list;
        // Empty text copies all of list, and a null list then reaches addAll and throws. With
        // non-empty text, a null list just gives an empty result.
        if (charText.length() == 0) {
            filteredList.addAll(allList);
        } else {
            if (allList != null) {
                for (EMCIDetail wp : allList) {
                    if (wp.getMaBPBK() != null && wp.getMaBPBK().toString().toLowerCase().contains(charText)) {
                        filteredList.add(wp);
                    } else if (wp.getTenTinhThanhNhan() != null && wp.getTenTinhThanhNhan().toString().toLowerCase().contains(charText)) {
                        filteredList.add(wp);
                    } else if (wp.getTenQuanHuyenNhan() != null && wp.getTenQuanHuyenNhan().toString().toLowerCase().contains(charText)) {
                        filteredList.add(wp);
                    } else if (wp.getTenPhuongXaNhan() != null && wp.getTenPhuongXaNhan().toString().toLowerCase().contains(charText)) {
                        filteredList.add(wp);
                    } else if (wp.getTenDichVu() != null && wp.getTenDichVu().toString().toLowerCase().contains(charText)) {
                        filteredList.add(wp);
                    } else if (wp.getDienThoaiNhan() != null && wp.getDienThoaiNhan().toString().toLowerCase().contains(charText)) {
                        filteredList.add(wp);
                    } else if (wp.getDiaChiNhan() != null && wp.getDiaChiNhan().toString().toLowerCase().contains(charText)) {
                        filteredList.add(wp);
                    } else if (wp.getMaBangKe() != null && wp.getMaBangKe().toString().toLowerCase().contains(charText)) {
                        filteredList.add(wp);
                    } else if (wp.getTenNguoiNhan() != null && wp.getTenNguoiNhan().toString().toLowerCase().contains(charText)) {
                        filteredList.add(wp);
                    }
                }
            }
        }
        // Redraws the list view from the new filteredList.
        this.notifyDataSetChanged();
        return filteredList;
    }

    /**
     * Holds the views found in one row so each is looked up once per inflation, and is stored as
     * the row's tag.
     */
    public class ViewHolder {

        TextView txSoBill;
        TextView txTenNguoiNhan;
        TextView txDienThoaiNhan;
        TextView txDiaChiNhan;
        TextView txTrongLuong;
        TextView txDichVu;
        TextView txTenTinhTrang;
        CheckBox ckIsChon;
        TextView txTienThuDauNhan;

        ImageButton btnPTC;
        ImageButton btnPTB;
        ImageButton btnDTC;
        ImageButton btnHTC;
        Button btnXacNhan;

    }
}
