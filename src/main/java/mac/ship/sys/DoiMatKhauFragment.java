/*
 * Lets the logged-in user change the password. A click on the save button trims the three text
 * fields and checks them in order. When all checks pass, it starts LoadDoiMatKhau, which sends the
 * hashed passwords and the session identity through NguoiDungClient off the UI thread. The hashes
 * pass through the fields mad5Pass and oldPass, and the server result comes back through
 * resultCode. onPostExecute reads that result, and a positive value ends the session and opens
 * LoginActivity. addControls must run before addEvents because the listener is attached to the
 * button it looks up.
 */
package mac.ship.sys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import mac.ship.R;
import mac.ship.client.NguoiDungClient;
import mac.ship.config.DataTransport;
import mac.ship.config.SessionManager;
import mac.ship.pojo.NguoiDung;
import mac.ship.pojo.Utilities;

/**
 * Fragment that lets the logged-in user change the password.
 */
public class DoiMatKhauFragment extends Fragment {

    private OnFragmentInteractionListener mListener;


    private EditText txNewPass;
    private EditText txOldPass;
    private EditText txRePass;
    private Button btChangePass;
    private Button btVeManHinhChinh;
    private DataTransport dt;


    public DoiMatKhauFragment() {
        // Required empty public constructor
    }
    private SessionManager session;

    /**
     * Result shared between the background work and the UI callback. It is reset to 0 at the start
     * of each request, so a thrown exception leaves a value that counts as failure.
     */
    Integer resultCode;

    int resolution=0;

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment DoiMatKhauFragment.
     */
    public static DoiMatKhauFragment newInstance(String param1, String param2) {
        DoiMatKhauFragment fragment = new DoiMatKhauFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            
        }
        // Created in onCreate, before onCreateView wires the button, so the session exists by the
        // time the task reads the user id and name.
        session = new SessionManager(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        resolution = getResources().getDisplayMetrics().densityDpi;
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_doi_mat_khau, container, false);
        addControls(view);
        addEvents(view);
        return view;

    }

    private void addControls(View view) {
        txNewPass = (EditText) view.findViewById(R.id.txMatKhauMoi);
        txOldPass = (EditText) view.findViewById(R.id.txMatKhauCu);
        txRePass = (EditText) view.findViewById(R.id.txNhacLaiMatKhau);
        btChangePass = (Button) view.findViewById(R.id.btLuuThayDoi);
    }
    /**
     * Written by the click handler on the UI thread and read later in doInBackground. Each click
     * overwrites both values before it starts a new task.
     */
    String mad5Pass;
    String oldPass;
    private void addEvents(View view) {
        btChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String txOldPassStr = txOldPass.getText().toString().trim();
                String txNewPassStr = txNewPass.getText().toString().trim();
                String txRePassStr = txRePass.getText().toString().trim();

                // Hashing runs before validation, so empty inputs get hashed too. The values are
                // sent only after every check below passes.
                mad5Pass= Utilities.MD5_Hash(txNewPassStr);
                oldPass= Utilities.MD5_Hash(txOldPassStr);

                // Checks run in the order old, new, repeat, then match. The first failure shows a
                // toast, focuses its field and returns without a request. Example: new "abc" with
                // repeat "abd" passes the empty checks and stops at the match check with the
                // repeat field focused. Because of trim(), " abc " and "abc" count as equal.
                if (txOldPassStr.equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Nhập mật khẩu cũ.", Toast.LENGTH_LONG).show();
                    txOldPass.setFocusableInTouchMode(true);
                    txOldPass.requestFocus();
                    return;
                }

                if (txNewPassStr.equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Nhập mật khẩu mới.", Toast.LENGTH_LONG).show();
                    txNewPass.setFocusableInTouchMode(true);
                    txNewPass.requestFocus();
                    return;
                }
                if (txRePassStr.equals("")) {
                    Toast.makeText(getActivity().getApplicationContext(), "Nhập lại mật khẩu vừa nhập.", Toast.LENGTH_LONG).show();
                    txRePass.setFocusableInTouchMode(true);
                    txRePass.requestFocus();
                    return;
                }

                if (!txRePassStr.equals(txNewPassStr)) {
                    Toast.makeText(getActivity().getApplicationContext(), "Mật khẩu nhắc lại sai.", Toast.LENGTH_LONG).show();
                    txRePass.setFocusableInTouchMode(true);
                    txRePass.requestFocus();
                    return;
                }
                LoadDoiMatKhau ep = new LoadDoiMatKhau();
                ep.execute();

            }
        });

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    private class LoadDoiMatKhau extends AsyncTask<String, Void, String> {

        private ProgressDialog dialog = new ProgressDialog(getActivity());

        @Override
        protected void onPreExecute() {
            dialog.setTitle("Đang thực thi vui lòng chờ");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... urls) {
            resultCode = 0;
            try {

                NguoiDung nd = new NguoiDung();
                // The user's own id is sent both as the record key and as the editing user.
                nd.setKeyID(session.getIDNhanVien());
                nd.setUsername(session.getUsername());
                nd.setPassword(mad5Pass);
                nd.setOldPass(oldPass);
                nd.setEditUser(session.getIDNhanVien());


                NguoiDungClient cm = new NguoiDungClient(session);
                // onPostExecute treats only a positive return as success.
                resultCode = cm.DoiMatKhau(nd);
            } catch (Exception ex) {
                Log.d(this.getClass().getSimpleName(),
                        "Không thể đổi mật khẩu." + ex.getLocalizedMessage());

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (dialog.isShowing()) {
                Utilities.dismiss(dialog);
            }

            // The task can finish after the fragment has detached. With no activity there is no
            // context for the toasts or the intent, so the result is dropped.
            if (getActivity() == null) {
                return;
            }

            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // On success the session is logged out and marked as not logged in before
                        // LoginActivity starts. The button is then disabled, so the same change
                        // cannot be sent again from this screen.
                        if (resultCode != null && resultCode > 0) {

                            session.logOut();

                            Toast.makeText(getActivity().getApplicationContext(), "Mật khẩu đã được thay đổi.", Toast.LENGTH_LONG).show();

                            session.setLogin(false);
                            Intent newActivity = new Intent(getActivity(), LoginActivity.class);
                            startActivity(newActivity);
                            btChangePass.setEnabled(false);
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "Lỗi gửi dữ liệu.", Toast.LENGTH_LONG).show();
                        }


                    }
                });


            } catch (Exception ex2) {
                Toast.makeText(getActivity().getApplicationContext(), "Không thể gửi thông tin đổi mật khẩu." + ex2.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                Log.d(this.getClass().getSimpleName(),
                        "Không thể gửi thông tin đổi mật khẩu." + ex2.getLocalizedMessage());
            }

        }
    }

}
