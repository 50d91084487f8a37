/*
 * Shows a list of shipment detail rows, each with its receiver, weight, service and collected
 * amount, and lets the user act on each row. The constructor stores the row list, the layout and a
 * ListBangKeXuat callback. getView builds each row and wires its phone text to a call dialog and
 * its button to the callback. filter swaps in a list of matching items and refreshes. Both
 * getCount and the click handlers read filteredList, so rows and positions always refer to the
 * latest filter result.
 */
package mac.ship.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import mac.ship.R;
import mac.ship.model.ListBangKeXuat;
import mac.ship.pojo.EMCIDetail;

public class AdapterEMCIDetailXuat extends ArrayAdapter<EMCIDetail> implements Filterable {
    /**
     * Shared across calls: every getView overwrites it with the holder of the row it just built.
     */
    ViewHolder viewHolder;
    /**
     * The rows currently shown; getCount, getView and both click handlers index into it, and
     * filter replaces it with a new list.
     */
    ArrayList<EMCIDetail> filteredList = new ArrayList<>();
    /**
     * The list that filter searches; filter overwrites it with the list passed to it.
     */
    ArrayList<EMCIDetail> sourceList = new ArrayList<>();
    int resource;
    Activity activity;
    /**
     * Receives the row the user confirms, through insetBangKeXuat.
     */
    ListBangKeXuat list;

    public AdapterEMCIDetailXuat(Activity activity, int resource, ArrayList<EMCIDetail> al, ListBangKeXuat list) {
        super(activity, resource, al);
        // Both fields start as the very list handed to the superclass, so before any filter all
        // three views of the data are one list.
        this.filteredList = al;
        this.sourceList = al;
        this.resource = resource;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Counting filteredList rather than the superclass list is what makes a filter result
        // shrink or grow the visible rows.
        return filteredList.size();
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        if (view == null) {
            // A fresh row layout is inflated and its views looked up, and the holder is then
            // stored as the view's tag.
            viewHolder = new ViewHolder();
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(resource, parent, false);
            viewHolder.txSoBill = (TextView) view.findViewById(R.id.txMaBPBK);
            viewHolder.txTenNguoiNhan = (TextView) view.findViewById(R.id.txTenNguoiNhan);
            viewHolder.txtSoDienThoaiNhan = (TextView) view.findViewById(R.id.txDienThoaiNhan);
            viewHolder.txDienThoaiNhan = (TextView) view.findViewById(R.id.txDienThoaiNhan);
            viewHolder.txDiaChiNhan = (TextView) view.findViewById(R.id.txDiaChiNhan);
            viewHolder.txTrongLuong = (TextView) view.findViewById(R.id.txTrongLuong);
            viewHolder.txDichVu = (TextView) view.findViewById(R.id.txDichVu);
            viewHolder.txTienThuDauNhan = (TextView) view.findViewById(R.id.txTienThuDauNhan);
            viewHolder.btnXacNhan = (Button) view.findViewById(R.id.btNhanVao);

            // The number is read from filteredList when the text is tapped, not when the row was
            // bound.
            viewHolder.txtSoDienThoaiNhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDiaLogCall(filteredList.get(position).getDienThoaiNhan());
                }
            });
            viewHolder.btnXacNhan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the item together with its index in filteredList, so the callback's
                    // position matches the current filter result rather than the full list.
                    list.insetBangKeXuat(filteredList.get(position), position);
                }
            });
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Fixed Vietnamese prefixes are prepended to the name, phone and address; the bill code,
        // weight and service are shown bare.
        viewHolder.txSoBill.setText(filteredList.get(position).getMaBPBK());
        viewHolder.txTenNguoiNhan.setText("Tên : " + filteredList.get(position).getTenNguoiNhan());
        viewHolder.txtSoDienThoaiNhan.setText("ĐT: " + filteredList.get(position).getDienThoaiNhan());
        viewHolder.txDiaChiNhan.setText("Địa chỉ: " + filteredList.get(position).getDiaChiNhan());
        viewHolder.txTrongLuong.setText(filteredList.get(position).getTLThuc().toString());
        viewHolder.txDichVu.setText(filteredList.get(position).getTenDichVu());

        Locale VN = new Locale("vi", "VN");

        // A vi-VN currency formatter groups the amount and adds the VND symbol; it is rebuilt for
        // each row.
        NumberFormat vndFormat = NumberFormat.getCurrencyInstance(VN);

        // Double.valueOf turns the item's amount into a Double before formatting, so the formatter
        // gets a number whatever form the getter returns.
        viewHolder.txTienThuDauNhan.setText("Tổng cộng: " + vndFormat.format(Double.valueOf(filteredList.get(position).TienThuDauNhan())));

        viewHolder.btnXacNhan.setText("Xuất đi");

        return view;
    }

    /**
     * Opens a dialog whose phone field is pre-filled and can be edited before calling. Cancel
     * closes it. OK dials whatever the field holds at that moment.
     */
    public void showDiaLogCall(String phoneNumber) {
        final Dialog dialog = new Dialog(this.activity);
        dialog.setContentView(R.layout.dialog_call);

        Button btn_dialog_cancel = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
        Button btn_dialog_ok = (Button) dialog.findViewById(R.id.btn_dialog_ok);
        final EditText edtPhoneNumber = (EditText) dialog.findViewById(R.id.edtPhoneNumber);
        edtPhoneNumber.setText(phoneNumber);
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The number comes from the edit box, not from the phoneNumber argument, so the
                // user's edits are dialled.
                callIntent.setData(Uri.parse("tel:" + edtPhoneNumber.getText().toString()));
                {
                    // Without the CALL_PHONE grant the tap does nothing. The dialog is not
                    // dismissed on OK in either case.
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        activity.startActivity(callIntent);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a new filteredList from list and makes list the new sourceList. Each item's fields
     * are lowercased before the contains test while charText is used as given, so only lowercase
     * text can match letters. It returns the new list and refreshes the view.
     */
    public ArrayList<EMCIDetail> filter(String charText, ArrayList<EMCIDetail> list) {

        filteredList = new ArrayList<EMCIDetail>();
        sourceList = new ArrayList<EMCIDetail>();
        sourceList = list;
        if (charText.length() == 0) {
            // Empty text copies every item, so the result is a new list holding the same items.
            filteredList.addAll(sourceList);
        } else {
            // With non-empty text, a null list gives an empty result.
            if (sourceList != null)
                for (EMCIDetail wp : sourceList) {
                    // The else-if chain adds an item at most once even if several fields match.
                    // Null fields are skipped. Example: with text "0912", an item whose code lacks
                    // it but whose phone is "0912345678" is added by the phone branch.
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
                    }

                }
        }

        // Tells the attached list view to redraw; because getCount reads filteredList, the view
        // now shows just the matches.
        notifyDataSetChanged();
        return filteredList;

    }

    /**
     * Holds the views of one row so the click handlers and binding code can reach them. It is kept
     * with the row through setTag.
     */
    public class ViewHolder {
        TextView txSoBill;
        TextView txTenNguoiNhan;
        TextView txtSoDienThoaiNhan;
        TextView txDienThoaiNhan;

        TextView txDiaChiNhan;
        TextView txTrongLuong;
        TextView txDichVu;
        TextView txTienThuDauNhan;
        Button btnXacNhan;
    }

}
