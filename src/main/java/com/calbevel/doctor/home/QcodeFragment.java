/*
 * Shows the signed-in doctor's profile card and a QR code image. onCreateView creates the
 * ActivityHandler and binds profile fields from AccountManager. Each onPageStart requests the
 * code, and QcodeResponseListener posts the reply back through that handler as a text message to
 * onMessage. Content from message 1 is rendered by showQcode into an 800 by 800 bitmap, and text
 * from message 2 is shown as a toast.
 */
package com.calbevel.doctor.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.calbevel.doctor.AppConfig;
import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.ActivityHandler;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.AccountInfo;
import com.calbevel.doctor.net.data.GetQcodeData;
import com.calbevel.doctor.startup.MessageCallback;
import com.calbevel.doctor.util.Util;
import com.calbevel.fragment.TrackedFragment;
import com.calbevel.image.ImageLoader2;
import com.calbevel.widget.ToastUtils;

import java.util.Hashtable;

public class QcodeFragment extends TrackedFragment implements MessageCallback {

    /**
     * Created in onCreateView. QcodeResponseListener posts through it, so it must exist before any
     * reply to loadQcode arrives.
     */
    ActivityHandler qcodePresenter;

    private ViewGroup rootView;
    private ImageView headView;
    private TextView nameView;
    private TextView titleView;
    private TextView contactView;
    private ImageView qcodeImage;
    private ImageView vIcon;

    private void loadQcode() {
        GetQcodeData data = new GetQcodeData();
        RequestManager.getInstance().getQcode(data, new QcodeResponseListener(this));
    }

    private void bindDoctorInfo() {
        // The views are looked up here, so showQcode depends on bindDoctorInfo having run in
        // onCreateView before a code arrives.
        headView = (ImageView) rootView.findViewById(R.id.qcode_head);
        nameView = (TextView) rootView.findViewById(R.id.qcode_name);
        titleView = (TextView) rootView.findViewById(R.id.qcode_title);
        contactView = (TextView) rootView.findViewById(R.id.qcode_contact);
        qcodeImage = (ImageView) rootView.findViewById(R.id.qcode_img);
        vIcon = (ImageView) rootView.findViewById(R.id.qcode_v);
        AccountInfo accountInfo = AccountManager.getInstance().getAccountInfo();
        // Without account info or doctor_info, every view keeps its layout default.
        if (accountInfo != null && accountInfo.doctor_info != null) {
            // vIcon is hidden when is_v is 0 and shown for any other value.
            vIcon.setVisibility(accountInfo.doctor_info.is_v == 0 ? View.GONE : View.VISIBLE);
            try {
                // A failure loading the head image is printed and skipped, so the remaining fields
                // still bind.
                ImageLoader2.getInstance().displayImage(headView, accountInfo.head, AppConfig.largeSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            nameView.setText(accountInfo.real_name);
            titleView.setText(accountInfo.doctor_info.title);
            // Example: hospital H and department D give "H  D". With no hospital, the text starts
            // with the two spaces.
            StringBuilder builder = new StringBuilder();
            if (!Util.isEmpty(accountInfo.doctor_info.hospital)) {
                builder.append(accountInfo.doctor_info.hospital);
            }
            if (!Util.isEmpty(accountInfo.doctor_info.department)) {
                builder.append("  ").append(accountInfo.doctor_info.department);
            }
            contactView.setText(builder);
        }
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                showQcode(qcodePresenter.getMessageText(msg));
                break;
            }
            case 2: {
                String errmsg = qcodePresenter.getMessageText(msg);
                // An empty error text falls back to the qcode_refresh_fail string.
                if (Util.isEmpty(errmsg)) {
                    errmsg = getString(R.string.qcode_refresh_fail);
                }
                ToastUtils.showToastText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    public void showQcode(String content) {
        try {
            // Null or empty content is ignored, leaving any earlier image in place.
            if (content != null && !"".equals(content) && content.length() >= 1) {
                @SuppressWarnings({"rawtypes", "unchecked"})
                Hashtable hints = new Hashtable();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 内容所使用编码
                hints.put(EncodeHintType.MARGIN, 0); // 留白的宽度

                int w = 800;
                int h = 800;

                BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints);

                int[] pixels = new int[w * h];

                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        // Each set module becomes opaque black and each clear one opaque white,
                        // indexed row by row as y * w + x. For example, x=5 and y=2 land at 1605.
                        if (bitMatrix.get(x, y)) {
                            pixels[y * w + x] = 0xff000000;
                        } else {
                            pixels[y * w + x] = 0xffffffff;
                        }
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                // Copies the whole array with stride w, so each group of w entries fills one
                // bitmap row.
                bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
                qcodeImage.setImageBitmap(bitmap);
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // The code is requested again on every page start, not only the first.
        loadQcode();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageName = "HomeTabQcodeFragment";
        // The handler is created before bindDoctorInfo and before any page start can trigger
        // loadQcode.
        qcodePresenter = new ActivityHandler(this);
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_home_tab_qcode, null);
        bindDoctorInfo();
        return rootView;
    }
}
