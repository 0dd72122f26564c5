/*
 * Edits a delivery address, either a new one or one passed in through the "Address" extra. A
 * non-null passed address puts the screen in edit mode: it fills the form, sets the edit title,
 * shows the delete button and later sends an edit instead of an add. CityPicker supplies province,
 * city and district. Save checks name, phone, area and detail in that order, builds an Address and
 * hands it to EditAddressPresenter. Delete asks for confirmation first. close returns a result
 * that depends on the "form" extra, carrying the saved address back when it is "ConfirmOrder".
 */
package com.peltaria.buyhardware.ui.user;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.model.bean.Address;
import com.peltaria.buyhardware.presenter.EditAddressPresenter;
import com.peltaria.buyhardware.presenter.contract.EditAddressConstract;
import com.peltaria.buyhardware.view.CityPicker;
import com.peltaria.buyhardware.view.ConfirmDialog;
import com.peltaria.buyhardware.view.SwitchButton;
import com.peltaria.library.util.ViewUtil;
import com.peltaria.library.util.InputValidator;
import com.peltaria.library.util.ObjectUtils;
import com.peltaria.library.util.ToastUtils;

/**
 * @desction 收货地址编辑页
 */

public class EditAddressActivity extends BaseActivity implements EditAddressConstract.View {


    @BindView(R.id.et_consignee_name)
    EditText etConsigneeName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_chooes)
    LinearLayout llChooes;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.switch_be_default)
    SwitchButton switchBeDefault;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private CityPicker areaPicker;
    /**
     * These stay null until the picker reports a choice; save then falls back to the passed
     * address's names.
     */
    private String province, city, district;

    /**
     * The address passed in; its presence decides edit mode versus add mode throughout the class.
     */
    private Address editingAddress;
    /**
     * The Address built by the last save; close puts it into the result intent.
     */
    private Address address;
    /**
     * Read from the "form" extra; only the value "ConfirmOrder" changes what close returns.
     */
    private String from;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected EditAddressPresenter newPresenter() {
        return new EditAddressPresenter(this);
    }

    @Override
    protected void initData() {
        // Without extras both stay null and the screen opens in add mode.
        if(extras!=null){
            editingAddress = extras.getParcelable("Address");
            from = extras.getString("form");
        }
        setContentWithHead(R.layout.activity_edit_address);
        // The refresh layout is not user-pullable; showEmpty and showError only toggle its
        // spinner.
        srl.setEnabled(false);
        areaPicker = new CityPicker(this);
        areaPicker.setOnAddressSelectedListener(new CityPicker.AddressSelectedListener() {
            @Override
            public void onSelected(String provinceName, String cityName, String districtName) {
                province = provinceName;
                city = cityName;
                district = districtName;
                // For example, the choice "A", "B", "C" displays as "A B C".
                tvArea.setText(province + " " + city + " " + district);
            }
        });
        if (ObjectUtils.isNotNull(editingAddress)) {
            setTitle("编辑地址");
            // The delete action is made visible only in edit mode.
            deleteButton.setVisibility(View.VISIBLE);
            etConsigneeName.setText(editingAddress.receiver);
            etPhone.setText(editingAddress.mobilePhone);

            // The prefilled area has no separators; a later picker choice replaces it with the
            // space-separated form.
            tvArea.setText(editingAddress.provinceName + editingAddress.cityName + editingAddress.districtName);

            etDetailAddress.setText(editingAddress.detailAddress);
            // "1" marks the default address; any other value leaves the switch in its layout
            // state.
            if("1".equals(editingAddress.isDefault)){
                switchBeDefault.setChecked(true);
            }
        }else{
            setTitle("添加新地址");
        }
    }

    @OnClick({R.id.iv_delete, R.id.ll_chooes, R.id.btn_save})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setMessage(getString(R.string.confirm_delet_address));
                dialog.setNoButton(getString(R.string.cancel), new ConfirmDialog.NoClickListener() {
                    @Override
                    public void onNo(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.setYesButton(getString(R.string.confirm), new ConfirmDialog.YesClickListener() {
                    @Override
                    public void onYes(ConfirmDialog dialog) {
                        // The dialog closes before the delete request; the id becomes a String
                        // through concatenation.
                        dialog.dismiss();
                        ((EditAddressPresenter) presenter).deleteAddress(editingAddress.id + "");
                    }
                });
                dialog.show();
                break;
            case R.id.ll_chooes:
                ViewUtil.hideKeyboard(this, this);
                areaPicker.show(view);
                break;
            case R.id.btn_save:
                // Checks run in on-screen order and each one returns on failure, so at most one
                // toast shows per tap and nothing reaches the presenter.
                String name = etConsigneeName.getText().toString().trim();
                if (!InputValidator.isValidName(name)){
                    ToastUtils.show(this,"请输入正确的收货人姓名");
                    return;
                }

                String phone = etPhone.getText().toString().trim();
                if(!InputValidator.isValidPhone(phone)){
                    ToastUtils.show(this,"请输入正确的联系电话");
                    return;
                }

                // This text comes from the picker or from the prefill in initData, so it is empty
                // only if neither has run.
                String area = tvArea.getText().toString().trim();
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.show(this,"请选择所在地区");
                    return;
                }

                String detail = etDetailAddress.getText().toString().trim();
                if (TextUtils.isEmpty(detail)) {
                    ToastUtils.show(this,"请填写详细地址");
                    return;
                }

                // A new Address is built on every tap and kept in the field so close can return
                // it.
                address = new Address();
                address.receiver = etConsigneeName.getText().toString().trim();
                address.mobilePhone = etPhone.getText().toString().trim();
                address.detailAddress = etDetailAddress.getText().toString().trim();
                // When editing without opening the picker, the stored names are kept: with
                // province still null, provinceName stays editingAddress.provinceName.
                address.provinceName = province==null?editingAddress.provinceName:province;
                address.cityName = city==null?editingAddress.cityName:city;
                address.districtName = district==null?editingAddress.districtName:district;
                // Uses the same "1"/"0" encoding that initData reads back.
                address.isDefault = switchBeDefault.isChecked() ? "1" : "0";

                // Only an edit copies the existing id, which tells the presenter which record to
                // update; an added address carries none.
                if (ObjectUtils.isNotNull(editingAddress)) {
                    //编辑地址
                    address.id = editingAddress.id;
                    ((EditAddressPresenter) presenter).editAddress(address);
                } else {
                    ((EditAddressPresenter) presenter).addAddress(address);
                }

                break;
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // The disabled refresh layout serves only as a busy indicator: showEmpty turns its spinner
        // on and showError turns it off.
        srl.setRefreshing(true);
    }

    @Override
    public void showError() {
        super.showError();
        srl.setRefreshing(false);
    }

    @Override
    public void close() {
        // Returns result code 1001 with the saved address and needLoad=true to a "ConfirmOrder"
        // caller; any other caller gets code 100 and no data.
        if("ConfirmOrder".equals(from)) {
            Intent intent = new Intent();
            intent.putExtra("address", address);
            intent.putExtra("needLoad", true);
            setResult(1001, intent);
        }else
            setResult(100);
        finish();
    }
}
