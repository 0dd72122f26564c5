/*
 * Lists the user's saved addresses through AddressManagementPresenter and lets the user add up to
 * ten, edit, delete or mark one as default; onSuccess reloads the list. When the extras carry a
 * "type" of 0, the screen runs in select mode. In that mode, tapping a row returns that Address
 * with result code 1001, and leaving sets extras telling the caller whether no addresses remain or
 * whether it needs to reload. Adding and editing open EditAddressActivity, and a result code of
 * 100 triggers a reload.
 */
package com.peltaria.buyhardware.ui.user;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BasePresenter;
import com.peltaria.buyhardware.base.BaseActivity;
import com.peltaria.buyhardware.model.bean.Address;
import com.peltaria.buyhardware.model.requestParam.DeleteAddressParam;
import com.peltaria.buyhardware.presenter.AddressManagementPresenter;
import com.peltaria.buyhardware.presenter.contract.AddressManagementContract;
import com.peltaria.buyhardware.view.ConfirmDialog;
import com.peltaria.buyhardware.view.SmoothCheckBox;
import com.peltaria.library.util.ActivityUtils;
import com.peltaria.library.util.CollectionUtils;
import com.peltaria.library.util.ToastUtils;

import java.util.ArrayList;

public class AddressManagementActivity
    extends BaseActivity<AddressManagementPresenter>
    implements AddressManagementContract.View {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.lv)
  ListView lv;
  @BindView(R.id.srl)
  SwipeRefreshLayout srl;
  @BindView(R.id.ll_no_address)
  LinearLayout llNoAddress;
  @BindView(R.id.btn_reload)
  Button btnReload;
  @BindView(R.id.rl_net_error)
  RelativeLayout rlNetError;
  @BindView(R.id.ll_add)
  LinearLayout llAdd;
  private AddressListAdapter adapter;
  /**
   * Shared with the adapter; showList refills it in place so the adapter sees the new data without
   * being replaced.
   */
  private ArrayList<Address> addressList;
  /**
   * Set only from the extras; it enables returning a tapped address and the result extras on
   * leaving.
   */
  private boolean selectMode;
private  Address defaultAddress;
  /**
   * The id passed by the caller under "id"; on leaving select mode it is compared with the first
   * list entry's id.
   */
  private String addressId;
  @Override
  protected AddressManagementPresenter createPresenter() {
    return newPresenter();
  }

  protected AddressManagementPresenter newPresenter() {
    return new AddressManagementPresenter(this);
  }

  @Override
  protected void initData() {
    setContentWithHead(R.layout.activity_address_management);


// Pull-to-refresh stays off until showList receives a non-empty list.
srl.setEnabled(false);
    if(extras!=null){
      // getInt returns 0 for a missing key, so extras without "type" also switch on select mode.
      if(extras.getInt("type")==0){
        selectMode=true;
      }
      addressId=extras.getString("id");
    }
    setTitle("地址管理");
    addressList = new ArrayList<Address>();
    adapter = new AddressListAdapter(this, addressList);
    lv.setAdapter(adapter);
    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(selectMode){
          Intent intent=new Intent();
          intent.putExtra("address",addressList.get(position));
          // 1001 is the result code callers receive for both a chosen address and the "noAddress"
          // or "needLoad" extras set on leaving.
          setResult(1001,intent);
          finish();
        }
      }
    });
    adapter.setListener(new AddressListAdapter.OnAddressActionListener() {
      @Override
      public void onSetDefault(int position, SmoothCheckBox cb) {
        // The id is turned into a string and wrapped in DeleteAddressParam, the same parameter
        // type used for deletion.
        presenter.setDefault(new DeleteAddressParam(""+addressList.get(position).id));

      }

      @Override
      public void onEdit(int position) {
        Intent intent = new Intent(AddressManagementActivity.this, EditAddressActivity.class);
        intent.putExtra("Address",addressList.get(position));
        // onActivityResult reloads when the result code is 100 and never checks this request code.
        startActivityForResult(intent,100);
      }

      @Override
      public void onDelete(final int position) {
        new ConfirmDialog(AddressManagementActivity.this, "确定要删除该地址吗？", new ConfirmDialog.YesClickListener() {
          @Override
          public void onYes(ConfirmDialog dialog) {
            dialog.dismiss();
            presenter.deleteAddress(new DeleteAddressParam(""+addressList.get(position).id));
          }
        }, new ConfirmDialog.NoClickListener() {
          @Override
          public void onNo(ConfirmDialog dialog) {
            dialog.dismiss();
          }
        }).show();
      }
    });
    srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.getAddressList();
      }
    });
    presenter.getAddressList();
  }

  @Override
  public void showEmpty() {
    // showEmpty turns the swipe layout's refresh spinner on, and showError turns it off.
    srl.setRefreshing(true);
  }

  @Override
  public void showError() {
    srl.setRefreshing(false);
  }

  @Override
  public void showList(final ArrayList<Address> data) {
    // The shared list is cleared up front. On an empty result, the list layout is hidden and the
    // no-address panel is shown in its place.
    addressList.clear();
    rlNetError.setVisibility(View.GONE);
    if (CollectionUtils.isEmpty(data)) {
      srl.setVisibility(View.GONE);
      llNoAddress.setVisibility(View.VISIBLE);
    } else {
      srl.setVisibility(View.VISIBLE);
      llNoAddress.setVisibility(View.GONE);
      srl.setEnabled(true);
      addressList.addAll(data);
      adapter.notifyDataSetChanged();
      // If several entries are marked "1", the last one wins as defaultAddress.
      for (int i=0;i<data.size();i++){
        if("1".equals(data.get(i).isDefault)){
          defaultAddress=data.get(i);
        }
      }
    }
  }

  @Override
  public void onSuccess() {
presenter.getAddressList();
  }

  @Override
  public void onNetError() {
    rlNetError.setVisibility(View.VISIBLE);
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
      // Only the result code is checked: any child that returns 100 causes a reload.
      if (resultCode == 100) {
        presenter.getAddressList();
      }
  }
  @OnClick({R.id.iv_back, R.id.btn_reload, R.id.ll_add})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        // In select mode the caller gets "noAddress" when the list is empty, or "needLoad" when
        // the first entry's id matches addressId; for example, addressId "12" and a first id of 12
        // give "12".equals("12"). Otherwise no result is set.
        if(selectMode){
          if(CollectionUtils.isEmpty(addressList)){
            Intent intent=new Intent();
            intent.putExtra("noAddress",true);
            setResult(1001,intent);
          } else{
            if(addressId.equals(addressList.get(0).id + "")){
              Intent intent=new Intent();
              intent.putExtra("needLoad",true);
              setResult(1001,intent);
            }
          }
        }
        finish();
        break;
      case R.id.btn_reload:
        presenter.getAddressList();
        showLoading();
        break;
      case R.id.ll_add:
        // Adding is capped at ten; with ten addresses loaded, a toast appears instead of the edit
        // screen.
        if (addressList.size() < 10) {
          ActivityUtils.startActivityForResult(this, EditAddressActivity.class, 100);
        } else {
          ToastUtils.show(activity, "最多添加10条收货地址");
        }
        break;
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Runs for every key event, both down and up, for any key, and repeats the back-icon result
    // logic so the hardware back key reports the same extras. setResult may run several times; the
    // last call before the screen finishes is the one the caller sees.
    if(selectMode){
      if(CollectionUtils.isEmpty(addressList)){
        Intent intent=new Intent();
        intent.putExtra("noAddress",true);
        setResult(1001,intent);
      } else{
        if(addressId.equals(addressList.get(0).id + "")){
          Intent intent=new Intent();
          intent.putExtra("needLoad",true);
          setResult(1001,intent);
        }
      }
    }
    return super.dispatchKeyEvent(event);
  }
}
