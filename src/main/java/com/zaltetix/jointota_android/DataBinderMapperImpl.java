/*
 * Maps this module's 74 data-bound layouts to their binding classes, so the data binding runtime
 * can build a binding object for a view inflated from one of them. A static SparseIntArray turns
 * each R.layout id into a local index from 1 to 74. getDataBinder switches on that index, checks
 * the root view's tag against the expected "layout/<name>_0" string, and constructs the matching
 * BindingImpl. getLayoutId goes the other way, from tag string to R.layout id, through a second
 * table in a nested class, and convertBrIdToString turns the three binding variable ids back into
 * names. collectDependencies returns four mappers from other libraries, so lookups this class
 * cannot answer can be tried there.
 */
package com.zaltetix.jointota_android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.databinding.ActivityAccountApplyBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityAddDeviceBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityAiAssistantBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityAuthRecordBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityBleLogBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityCommendBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityCommendContainerBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityContainerBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityContractTraBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityEnergyControlBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityLanguageBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityLocationFileBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityLoginBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityLoginOldBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityMainBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityPsdModifyBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityPsdResetBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityPsdRetrieveBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityQrScanBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivitySearchBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivitySimconfigureBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivitySimtestBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivitySplashBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityStressTestBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityTotpAuthBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityTraAuthRecordBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityUnlockBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityUserCenterBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityVideoFullBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityVideoRectBindingImpl;
import com.zaltetix.jointota_android.databinding.ActivityWifiPreviewBindingImpl;
import com.zaltetix.jointota_android.databinding.DialogCertificateBindingImpl;
import com.zaltetix.jointota_android.databinding.DialogOfflineLoadingBindingImpl;
import com.zaltetix.jointota_android.databinding.DialogTotpAuthBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentAuthorizationBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentBoardBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentCertificateBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentCommendBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentLocationInfoBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentNetworkBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentOfflineUnlockBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentSingleUnlockBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentSlaveConfigureBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentStressTestBindingImpl;
import com.zaltetix.jointota_android.databinding.FragmentUpgradeBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemBleListBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemCertificateBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemCheckboxControlBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemDeviceInfoBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemDialogCertificateBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemEmptyBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemEnergyIlluminanceBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemEnergyManualBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemEnergyPeriodBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemLanguageBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemLocationFileBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemPeriodBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemPreviewCheckboxBindingImpl;
import com.zaltetix.jointota_android.databinding.ItemWifiPreviewBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutDialogPhotoBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutDialogVerfyBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemAuthRecordBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemChildAuthorizationBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemCommendBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemHomeBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemOperateEmptyBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemOperateInputBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemOperateRadioBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemOperateSelectionBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemRemoteAuthorizationBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemRemoteAuthorizationTraBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemTraBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemUnlockBindingImpl;
import com.zaltetix.jointota_android.databinding.LayoutItemUpgradeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Concrete DataBinderMapper for this module's layouts. All its state lives in static tables that
 * are filled once, during class initialization, and never changed afterwards. Instances therefore
 * hold no fields of their own, and every instance answers every call identically. The layout
 * table, the switch in getDataBinder and InnerLayoutIdLookup must list the same layouts with the
 * same tag strings. If they fall out of step, a layout can resolve in one direction and fail in
 * the other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder relies on that to tell "not one of ours" from a real layout. For example,
   * R.layout.activity_account_apply looks up as 1 and reaches the first switch case, while a
   * layout id from another library looks up as 0 and falls through to null.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTAPPLY = 1;

  /**
   * The indices run in one unbroken sequence, ordered by layout name. The order only gives each
   * layout a distinct positive switch label and has no other meaning. A new layout could take 75,
   * provided it also gets a lookup entry, a case and a tag entry.
   */
  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;

  private static final int LAYOUT_ACTIVITYAIASSISTANT = 3;

  private static final int LAYOUT_ACTIVITYAUTHRECORD = 4;

  private static final int LAYOUT_ACTIVITYBLELOG = 5;

  private static final int LAYOUT_ACTIVITYCOMMEND = 6;

  private static final int LAYOUT_ACTIVITYCOMMENDCONTAINER = 7;

  private static final int LAYOUT_ACTIVITYCONTAINER = 8;

  private static final int LAYOUT_ACTIVITYCONTRACTTRA = 9;

  private static final int LAYOUT_ACTIVITYENERGYCONTROL = 10;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 11;

  private static final int LAYOUT_ACTIVITYLOCATIONFILE = 12;

  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYLOGINOLD = 14;

  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYPSDMODIFY = 16;

  private static final int LAYOUT_ACTIVITYPSDRESET = 17;

  private static final int LAYOUT_ACTIVITYPSDRETRIEVE = 18;

  private static final int LAYOUT_ACTIVITYQRSCAN = 19;

  private static final int LAYOUT_ACTIVITYSEARCH = 20;

  private static final int LAYOUT_ACTIVITYSIMCONFIGURE = 21;

  private static final int LAYOUT_ACTIVITYSIMTEST = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYSTRESSTEST = 24;

  private static final int LAYOUT_ACTIVITYTOTPAUTH = 25;

  private static final int LAYOUT_ACTIVITYTRAAUTHRECORD = 26;

  private static final int LAYOUT_ACTIVITYUNLOCK = 27;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 28;

  private static final int LAYOUT_ACTIVITYVIDEOFULL = 29;

  private static final int LAYOUT_ACTIVITYVIDEORECT = 30;

  private static final int LAYOUT_ACTIVITYWIFIPREVIEW = 31;

  /**
   * The dialog layouts take indices 32 to 34 and keep going from the activity block, so no two
   * constants in the class share a value. A duplicate value would fail to compile as a duplicate
   * switch label.
   */
  private static final int LAYOUT_DIALOGCERTIFICATE = 32;

  private static final int LAYOUT_DIALOGOFFLINELOADING = 33;

  private static final int LAYOUT_DIALOGTOTPAUTH = 34;

  /**
   * The fragment layouts occupy 35 to 45. Like every other index, these values only matter inside
   * this class and are never handed back to callers.
   */
  private static final int LAYOUT_FRAGMENTAUTHORIZATION = 35;

  private static final int LAYOUT_FRAGMENTBOARD = 36;

  private static final int LAYOUT_FRAGMENTCERTIFICATE = 37;

  private static final int LAYOUT_FRAGMENTCOMMEND = 38;

  private static final int LAYOUT_FRAGMENTLOCATIONINFO = 39;

  private static final int LAYOUT_FRAGMENTNETWORK = 40;

  private static final int LAYOUT_FRAGMENTOFFLINEUNLOCK = 41;

  private static final int LAYOUT_FRAGMENTSINGLEUNLOCK = 42;

  private static final int LAYOUT_FRAGMENTSLAVECONFIGURE = 43;

  private static final int LAYOUT_FRAGMENTSTRESSTEST = 44;

  private static final int LAYOUT_FRAGMENTUPGRADE = 45;

  /**
   * The item layouts take 46 to 59. Several of them share words with activity or fragment layouts,
   * such as certificate and location_file. Each still gets its own index and its own binding
   * class.
   */
  private static final int LAYOUT_ITEMBLELIST = 46;

  private static final int LAYOUT_ITEMCERTIFICATE = 47;

  private static final int LAYOUT_ITEMCHECKBOXCONTROL = 48;

  private static final int LAYOUT_ITEMDEVICEINFO = 49;

  private static final int LAYOUT_ITEMDIALOGCERTIFICATE = 50;

  private static final int LAYOUT_ITEMEMPTY = 51;

  private static final int LAYOUT_ITEMENERGYILLUMINANCE = 52;

  private static final int LAYOUT_ITEMENERGYMANUAL = 53;

  private static final int LAYOUT_ITEMENERGYPERIOD = 54;

  private static final int LAYOUT_ITEMLANGUAGE = 55;

  private static final int LAYOUT_ITEMLOCATIONFILE = 56;

  private static final int LAYOUT_ITEMPERIOD = 57;

  private static final int LAYOUT_ITEMPREVIEWCHECKBOX = 58;

  private static final int LAYOUT_ITEMWIFIPREVIEW = 59;

  /**
   * The layout_-prefixed layouts fill the last block, 60 to 74. Their resource names begin with
   * "layout_", so their tag strings read "layout/layout_...".
   */
  private static final int LAYOUT_LAYOUTDIALOGPHOTO = 60;

  private static final int LAYOUT_LAYOUTDIALOGVERFY = 61;

  private static final int LAYOUT_LAYOUTITEMAUTHRECORD = 62;

  private static final int LAYOUT_LAYOUTITEMCHILDAUTHORIZATION = 63;

  private static final int LAYOUT_LAYOUTITEMCOMMEND = 64;

  private static final int LAYOUT_LAYOUTITEMHOME = 65;

  private static final int LAYOUT_LAYOUTITEMOPERATEEMPTY = 66;

  private static final int LAYOUT_LAYOUTITEMOPERATEINPUT = 67;

  private static final int LAYOUT_LAYOUTITEMOPERATERADIO = 68;

  private static final int LAYOUT_LAYOUTITEMOPERATESELECTION = 69;

  private static final int LAYOUT_LAYOUTITEMREMOTEAUTHORIZATION = 70;

  private static final int LAYOUT_LAYOUTITEMREMOTEAUTHORIZATIONTRA = 71;

  private static final int LAYOUT_LAYOUTITEMTRA = 72;

  private static final int LAYOUT_LAYOUTITEMUNLOCK = 73;

  /**
   * 74 is the highest index and also the total number of layouts. It matches the capacity given to
   * both lookup tables and the number of cases in getDataBinder.
   */
  private static final int LAYOUT_LAYOUTITEMUPGRADE = 74;

  /**
   * Resource id to local index. The initial capacity of 74 equals the number of put calls below,
   * so the array does not need to grow while the static block runs. A 75th entry would still work;
   * the array would simply resize once.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Each put keys on the resource id and stores the local index. Putting the same resource id
    // twice would keep only the later index, so each R.layout id must appear exactly once here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_apply, LAYOUT_ACTIVITYACCOUNTAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_assistant, LAYOUT_ACTIVITYAIASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth_record, LAYOUT_ACTIVITYAUTHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ble_log, LAYOUT_ACTIVITYBLELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commend, LAYOUT_ACTIVITYCOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commend_container, LAYOUT_ACTIVITYCOMMENDCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contract_tra, LAYOUT_ACTIVITYCONTRACTTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_energy_control, LAYOUT_ACTIVITYENERGYCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_file, LAYOUT_ACTIVITYLOCATIONFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_old, LAYOUT_ACTIVITYLOGINOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_psd_modify, LAYOUT_ACTIVITYPSDMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_psd_reset, LAYOUT_ACTIVITYPSDRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_psd_retrieve, LAYOUT_ACTIVITYPSDRETRIEVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_scan, LAYOUT_ACTIVITYQRSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simconfigure, LAYOUT_ACTIVITYSIMCONFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simtest, LAYOUT_ACTIVITYSIMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stress_test, LAYOUT_ACTIVITYSTRESSTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_totp_auth, LAYOUT_ACTIVITYTOTPAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tra_auth_record, LAYOUT_ACTIVITYTRAAUTHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unlock, LAYOUT_ACTIVITYUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_center, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_full, LAYOUT_ACTIVITYVIDEOFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_rect, LAYOUT_ACTIVITYVIDEORECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_preview, LAYOUT_ACTIVITYWIFIPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_certificate, LAYOUT_DIALOGCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_offline_loading, LAYOUT_DIALOGOFFLINELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_totp_auth, LAYOUT_DIALOGTOTPAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorization, LAYOUT_FRAGMENTAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_board, LAYOUT_FRAGMENTBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_certificate, LAYOUT_FRAGMENTCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commend, LAYOUT_FRAGMENTCOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_info, LAYOUT_FRAGMENTLOCATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network, LAYOUT_FRAGMENTNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_unlock, LAYOUT_FRAGMENTOFFLINEUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_unlock, LAYOUT_FRAGMENTSINGLEUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slave_configure, LAYOUT_FRAGMENTSLAVECONFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stress_test, LAYOUT_FRAGMENTSTRESSTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upgrade, LAYOUT_FRAGMENTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ble_list, LAYOUT_ITEMBLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_certificate, LAYOUT_ITEMCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkbox_control, LAYOUT_ITEMCHECKBOXCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_info, LAYOUT_ITEMDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_certificate, LAYOUT_ITEMDIALOGCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, LAYOUT_ITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_energy_illuminance, LAYOUT_ITEMENERGYILLUMINANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_energy_manual, LAYOUT_ITEMENERGYMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_energy_period, LAYOUT_ITEMENERGYPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location_file, LAYOUT_ITEMLOCATIONFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_period, LAYOUT_ITEMPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_preview_checkbox, LAYOUT_ITEMPREVIEWCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wifi_preview, LAYOUT_ITEMWIFIPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_photo, LAYOUT_LAYOUTDIALOGPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_verfy, LAYOUT_LAYOUTDIALOGVERFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_auth_record, LAYOUT_LAYOUTITEMAUTHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_child_authorization, LAYOUT_LAYOUTITEMCHILDAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_commend, LAYOUT_LAYOUTITEMCOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_home, LAYOUT_LAYOUTITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_operate_empty, LAYOUT_LAYOUTITEMOPERATEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_operate_input, LAYOUT_LAYOUTITEMOPERATEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_operate_radio, LAYOUT_LAYOUTITEMOPERATERADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_operate_selection, LAYOUT_LAYOUTITEMOPERATESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_remote_authorization, LAYOUT_LAYOUTITEMREMOTEAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_remote_authorization_tra, LAYOUT_LAYOUTITEMREMOTEAUTHORIZATIONTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_tra, LAYOUT_LAYOUTITEMTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_unlock, LAYOUT_LAYOUTITEMUNLOCK);
    // This is the 74th and last entry. Any layout missing from this block makes getDataBinder
    // return null for it, even if a switch case and a tag entry exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_upgrade, LAYOUT_LAYOUTITEMUPGRADE);
  }

  /**
   * Builds the binding for a single root view. It maps layoutId to a local index, requires a
   * non-null tag on the view, and lets the switch case check that the tag equals that layout's
   * expected string before constructing the binding. The result is null only when the layout id is
   * not in this module's table. For a known id with a missing or wrong tag the method throws,
   * because every index from 1 to 74 has a case that either returns or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table this yields 0, which the check below treats as unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check, so an unknown layout id never throws here, whatever
    // the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared as an Object. Each case uses "...".equals(tag), so a tag
      // that is not a String simply fails the comparison and leads to that case's
      // IllegalArgumentException.
      final Object tag = view.getTag();
      // A null tag on a known layout is an error, not a miss. The method throws RuntimeException
      // instead of returning null, so the caller learns that this mapper owns the layout but the
      // view lacks the tag it needs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch covers indices 1 to 74 with no default. That is safe only because the branch
      // above admits positive values, and every value the lookup table can return has a case.
      switch(localizedLayoutId) {
        // Worked case: layoutId R.layout.activity_account_apply gives index 1, and a view tagged
        // "layout/activity_account_apply_0" gets a new ActivityAccountApplyBindingImpl built from
        // the component and the view. The same view with any other tag lands on the throw below.
        case  LAYOUT_ACTIVITYACCOUNTAPPLY: {
          if ("layout/activity_account_apply_0".equals(tag)) {
            return new ActivityAccountApplyBindingImpl(component, view);
          }
          // The message names the layout and echoes the tag that arrived, so a mismatch between
          // the inflated view and the requested layout id shows up directly in the exception text.
          throw new IllegalArgumentException("The tag for activity_account_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICE: {
          if ("layout/activity_add_device_0".equals(tag)) {
            return new ActivityAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIASSISTANT: {
          if ("layout/activity_ai_assistant_0".equals(tag)) {
            return new ActivityAiAssistantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_assistant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHRECORD: {
          if ("layout/activity_auth_record_0".equals(tag)) {
            return new ActivityAuthRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLELOG: {
          if ("layout/activity_ble_log_0".equals(tag)) {
            return new ActivityBleLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMEND: {
          if ("layout/activity_commend_0".equals(tag)) {
            return new ActivityCommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commend is invalid. Received: " + tag);
        }
        // Matching uses whole-string equality, not a prefix test. A view tagged
        // "layout/activity_commend_0" therefore cannot satisfy the activity_commend_container
        // case, even though one name starts with the other.
        case  LAYOUT_ACTIVITYCOMMENDCONTAINER: {
          if ("layout/activity_commend_container_0".equals(tag)) {
            return new ActivityCommendContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commend_container is invalid. Received: " + tag);
        }
        // activity_container and activity_commend_container differ only in their middle word. Each
        // has its own index, its own tag string and its own binding class.
        case  LAYOUT_ACTIVITYCONTAINER: {
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTRACTTRA: {
          if ("layout/activity_contract_tra_0".equals(tag)) {
            return new ActivityContractTraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contract_tra is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENERGYCONTROL: {
          if ("layout/activity_energy_control_0".equals(tag)) {
            return new ActivityEnergyControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_energy_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATIONFILE: {
          if ("layout/activity_location_file_0".equals(tag)) {
            return new ActivityLocationFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // activity_login_old has its own case separate from activity_login. A view inflated from
        // one layout cannot be bound with the other's class, because the tag strings differ.
        case  LAYOUT_ACTIVITYLOGINOLD: {
          if ("layout/activity_login_old_0".equals(tag)) {
            return new ActivityLoginOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_old is invalid. Received: " + tag);
        }
        // Same pattern as every case: the exact tag match decides between constructing the binding
        // and throwing. The component argument is passed through unchanged to the binding
        // constructor.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPSDMODIFY: {
          if ("layout/activity_psd_modify_0".equals(tag)) {
            return new ActivityPsdModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_psd_modify is invalid. Received: " + tag);
        }
        // The three psd layouts (modify, reset, retrieve) are distinct resources with distinct
        // tags. Swapping a layout id for one of its neighbours makes the tag check fail instead of
        // producing the wrong binding.
        case  LAYOUT_ACTIVITYPSDRESET: {
          if ("layout/activity_psd_reset_0".equals(tag)) {
            return new ActivityPsdResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_psd_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPSDRETRIEVE: {
          if ("layout/activity_psd_retrieve_0".equals(tag)) {
            return new ActivityPsdRetrieveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_psd_retrieve is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSCAN: {
          if ("layout/activity_qr_scan_0".equals(tag)) {
            return new ActivityQrScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMCONFIGURE: {
          if ("layout/activity_simconfigure_0".equals(tag)) {
            return new ActivitySimconfigureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simconfigure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMTEST: {
          if ("layout/activity_simtest_0".equals(tag)) {
            return new ActivitySimtestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simtest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTRESSTEST: {
          if ("layout/activity_stress_test_0".equals(tag)) {
            return new ActivityStressTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stress_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOTPAUTH: {
          if ("layout/activity_totp_auth_0".equals(tag)) {
            return new ActivityTotpAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_totp_auth is invalid. Received: " + tag);
        }
        // activity_tra_auth_record and activity_auth_record are separate entries. Only the exact
        // tag "layout/activity_tra_auth_record_0" selects ActivityTraAuthRecordBindingImpl.
        case  LAYOUT_ACTIVITYTRAAUTHRECORD: {
          if ("layout/activity_tra_auth_record_0".equals(tag)) {
            return new ActivityTraAuthRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tra_auth_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNLOCK: {
          if ("layout/activity_unlock_0".equals(tag)) {
            return new ActivityUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERCENTER: {
          if ("layout/activity_user_center_0".equals(tag)) {
            return new ActivityUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOFULL: {
          if ("layout/activity_video_full_0".equals(tag)) {
            return new ActivityVideoFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEORECT: {
          if ("layout/activity_video_rect_0".equals(tag)) {
            return new ActivityVideoRectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_rect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFIPREVIEW: {
          if ("layout/activity_wifi_preview_0".equals(tag)) {
            return new ActivityWifiPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_preview is invalid. Received: " + tag);
        }
        // The dialog cases work exactly like the activity cases. The binding class depends only on
        // the layout, not on whether the view ends up in a dialog, activity or fragment.
        case  LAYOUT_DIALOGCERTIFICATE: {
          if ("layout/dialog_certificate_0".equals(tag)) {
            return new DialogCertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_certificate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOFFLINELOADING: {
          if ("layout/dialog_offline_loading_0".equals(tag)) {
            return new DialogOfflineLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_offline_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOTPAUTH: {
          if ("layout/dialog_totp_auth_0".equals(tag)) {
            return new DialogTotpAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_totp_auth is invalid. Received: " + tag);
        }
        // The fragment cases follow the same rule. The view handed in must be the root the tag was
        // set on, since only view.getTag() is consulted and no child views are searched.
        case  LAYOUT_FRAGMENTAUTHORIZATION: {
          if ("layout/fragment_authorization_0".equals(tag)) {
            return new FragmentAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOARD: {
          if ("layout/fragment_board_0".equals(tag)) {
            return new FragmentBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_board is invalid. Received: " + tag);
        }
        // fragment_certificate is one of four certificate layouts, along with dialog_certificate,
        // item_certificate and item_dialog_certificate. Each resolves to a different binding class
        // through its own full tag string.
        case  LAYOUT_FRAGMENTCERTIFICATE: {
          if ("layout/fragment_certificate_0".equals(tag)) {
            return new FragmentCertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_certificate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMEND: {
          if ("layout/fragment_commend_0".equals(tag)) {
            return new FragmentCommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONINFO: {
          if ("layout/fragment_location_info_0".equals(tag)) {
            return new FragmentLocationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETWORK: {
          if ("layout/fragment_network_0".equals(tag)) {
            return new FragmentNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_network is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINEUNLOCK: {
          if ("layout/fragment_offline_unlock_0".equals(tag)) {
            return new FragmentOfflineUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLEUNLOCK: {
          if ("layout/fragment_single_unlock_0".equals(tag)) {
            return new FragmentSingleUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLAVECONFIGURE: {
          if ("layout/fragment_slave_configure_0".equals(tag)) {
            return new FragmentSlaveConfigureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slave_configure is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTRESSTEST: {
          if ("layout/fragment_stress_test_0".equals(tag)) {
            return new FragmentStressTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stress_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPGRADE: {
          if ("layout/fragment_upgrade_0".equals(tag)) {
            return new FragmentUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upgrade is invalid. Received: " + tag);
        }
        // The item cases follow the same tag check. This method returns a new binding object on
        // every call, so callers that bind many item views get one binding per view.
        case  LAYOUT_ITEMBLELIST: {
          if ("layout/item_ble_list_0".equals(tag)) {
            return new ItemBleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ble_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCERTIFICATE: {
          if ("layout/item_certificate_0".equals(tag)) {
            return new ItemCertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_certificate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKBOXCONTROL: {
          if ("layout/item_checkbox_control_0".equals(tag)) {
            return new ItemCheckboxControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checkbox_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEINFO: {
          if ("layout/item_device_info_0".equals(tag)) {
            return new ItemDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_info is invalid. Received: " + tag);
        }
        // item_dialog_certificate differs from dialog_certificate only by its prefix. Whole-string
        // comparison keeps the two apart.
        case  LAYOUT_ITEMDIALOGCERTIFICATE: {
          if ("layout/item_dialog_certificate_0".equals(tag)) {
            return new ItemDialogCertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_certificate is invalid. Received: " + tag);
        }
        // item_empty is bound like any other layout. A tag mismatch here throws just as it does
        // for larger layouts.
        case  LAYOUT_ITEMEMPTY: {
          if ("layout/item_empty_0".equals(tag)) {
            return new ItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENERGYILLUMINANCE: {
          if ("layout/item_energy_illuminance_0".equals(tag)) {
            return new ItemEnergyIlluminanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_energy_illuminance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENERGYMANUAL: {
          if ("layout/item_energy_manual_0".equals(tag)) {
            return new ItemEnergyManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_energy_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENERGYPERIOD: {
          if ("layout/item_energy_period_0".equals(tag)) {
            return new ItemEnergyPeriodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_energy_period is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCATIONFILE: {
          if ("layout/item_location_file_0".equals(tag)) {
            return new ItemLocationFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_location_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERIOD: {
          if ("layout/item_period_0".equals(tag)) {
            return new ItemPeriodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_period is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREVIEWCHECKBOX: {
          if ("layout/item_preview_checkbox_0".equals(tag)) {
            return new ItemPreviewCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIFIPREVIEW: {
          if ("layout/item_wifi_preview_0".equals(tag)) {
            return new ItemWifiPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi_preview is invalid. Received: " + tag);
        }
        // For layout_-prefixed resources the tag carries the prefix twice, as in
        // "layout/layout_dialog_photo_0". That is simply "layout/" followed by the resource name
        // and the "_0" suffix.
        case  LAYOUT_LAYOUTDIALOGPHOTO: {
          if ("layout/layout_dialog_photo_0".equals(tag)) {
            return new LayoutDialogPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_photo is invalid. Received: " + tag);
        }
        // The tag must repeat the resource name exactly as it is spelled, "layout_dialog_verfy". A
        // tag spelled any other way fails the match.
        case  LAYOUT_LAYOUTDIALOGVERFY: {
          if ("layout/layout_dialog_verfy_0".equals(tag)) {
            return new LayoutDialogVerfyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_verfy is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMAUTHRECORD: {
          if ("layout/layout_item_auth_record_0".equals(tag)) {
            return new LayoutItemAuthRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_auth_record is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCHILDAUTHORIZATION: {
          if ("layout/layout_item_child_authorization_0".equals(tag)) {
            return new LayoutItemChildAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_child_authorization is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMCOMMEND: {
          if ("layout/layout_item_commend_0".equals(tag)) {
            return new LayoutItemCommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_commend is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMHOME: {
          if ("layout/layout_item_home_0".equals(tag)) {
            return new LayoutItemHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_home is invalid. Received: " + tag);
        }
        // The four layout_item_operate layouts (empty, input, radio, selection) each need their
        // own exact tag. Adding a fifth variant means a new index, lookup entry, case and tag
        // entry.
        case  LAYOUT_LAYOUTITEMOPERATEEMPTY: {
          if ("layout/layout_item_operate_empty_0".equals(tag)) {
            return new LayoutItemOperateEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_operate_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMOPERATEINPUT: {
          if ("layout/layout_item_operate_input_0".equals(tag)) {
            return new LayoutItemOperateInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_operate_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMOPERATERADIO: {
          if ("layout/layout_item_operate_radio_0".equals(tag)) {
            return new LayoutItemOperateRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_operate_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMOPERATESELECTION: {
          if ("layout/layout_item_operate_selection_0".equals(tag)) {
            return new LayoutItemOperateSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_operate_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMREMOTEAUTHORIZATION: {
          if ("layout/layout_item_remote_authorization_0".equals(tag)) {
            return new LayoutItemRemoteAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_remote_authorization is invalid. Received: " + tag);
        }
        // layout_item_remote_authorization_tra extends the name of
        // layout_item_remote_authorization. The equality check keeps their bindings separate, and
        // both tag strings also appear in InnerLayoutIdLookup.
        case  LAYOUT_LAYOUTITEMREMOTEAUTHORIZATIONTRA: {
          if ("layout/layout_item_remote_authorization_tra_0".equals(tag)) {
            return new LayoutItemRemoteAuthorizationTraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_remote_authorization_tra is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMTRA: {
          if ("layout/layout_item_tra_0".equals(tag)) {
            return new LayoutItemTraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_tra is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMUNLOCK: {
          if ("layout/layout_item_unlock_0".equals(tag)) {
            return new LayoutItemUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_unlock is invalid. Received: " + tag);
        }
        // This is the last case, index 74. After it the switch ends without a default, because no
        // other positive index can come out of the lookup table.
        case  LAYOUT_LAYOUTITEMUPGRADE: {
          if ("layout/layout_item_upgrade_0".equals(tag)) {
            return new LayoutItemUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_upgrade is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout id is not one of this module's 74
    // layouts. The null result tells the caller that this mapper cannot bind it.
    return null;
  }

  /**
   * Multi-view variant of getDataBinder. None of this module's layouts has a case here, so every
   * path ends in null or in the missing-tag exception below.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view method. An index of 0 skips straight to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. The other views in the array are not read.
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout whose first view has no tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A tagged view of a known layout still gets null here, since no multi-view binding exists for
    // any of these layouts.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id. It returns 0 for a null tag and for
   * any tag not among this module's 74 entries.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for null avoids handing a null key to the map and gives callers the same
    // "unknown" value as a tag that is not found.
    if (tag == null) {
      return 0;
    }
    // The first call here initializes InnerLayoutIdLookup. Java runs a nested class's static
    // initializer on first use, so the 74-entry map is only built once a tag lookup is actually
    // needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers, so a missing key gives null. That null is turned into 0 before
    // unboxing, which would otherwise throw NullPointerException. For example,
    // "layout/activity_main_0" returns R.layout.activity_main, while "layout/unknown_0" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id back into its name through InnerBrLookup. It returns null for any
   * id other than the three stored there, and it does not check the id first.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys. So convertBrIdToString(1) gives "item", and
    // convertBrIdToString(5) gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding mappers from four other libraries. The caller can
   * consult them for layouts and ids this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four add calls below, so the list never grows while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Each dependency mapper is a fresh instance created on every call. The list's order is the
    // order of these add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalnolio.library_common.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    // Last of the four dependencies. Adding another library with its own mapper means another add
    // line here, and the capacity above can be raised to match.
    result.add(new com.drake.spannable.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding variable names by id. As a nested class it is initialized only on
   * the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 stores "_all".
      sKeys.put(0, "_all");
      // Id 1 is the name "item". Keys and names must stay in step with the ids the bindings use,
      // or convertBrIdToString reports the wrong name.
      sKeys.put(1, "item");
      // Id 2 is "viewModel". It is the highest id stored, so any larger id returns null.
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout map used by getLayoutId. It is the reverse of the switch in
   * getDataBinder, so each tag string here must equal the string that the layout's case compares
   * against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 74 equals the number of put calls below. HashMap resizes once its size
     * passes three quarters of its capacity, so it may still grow once while these entries are
     * added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Example: the tag "layout/activity_account_apply_0" maps back to
      // R.layout.activity_account_apply, which the main lookup table in turn maps to index 1. A
      // round trip through both tables lands on the same switch case that accepts this tag.
      sKeys.put("layout/activity_account_apply_0", R.layout.activity_account_apply);
      sKeys.put("layout/activity_add_device_0", R.layout.activity_add_device);
      sKeys.put("layout/activity_ai_assistant_0", R.layout.activity_ai_assistant);
      sKeys.put("layout/activity_auth_record_0", R.layout.activity_auth_record);
      sKeys.put("layout/activity_ble_log_0", R.layout.activity_ble_log);
      sKeys.put("layout/activity_commend_0", R.layout.activity_commend);
      sKeys.put("layout/activity_commend_container_0", R.layout.activity_commend_container);
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      sKeys.put("layout/activity_contract_tra_0", R.layout.activity_contract_tra);
      sKeys.put("layout/activity_energy_control_0", R.layout.activity_energy_control);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_location_file_0", R.layout.activity_location_file);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_old_0", R.layout.activity_login_old);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_psd_modify_0", R.layout.activity_psd_modify);
      sKeys.put("layout/activity_psd_reset_0", R.layout.activity_psd_reset);
      sKeys.put("layout/activity_psd_retrieve_0", R.layout.activity_psd_retrieve);
      sKeys.put("layout/activity_qr_scan_0", R.layout.activity_qr_scan);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_simconfigure_0", R.layout.activity_simconfigure);
      sKeys.put("layout/activity_simtest_0", R.layout.activity_simtest);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_stress_test_0", R.layout.activity_stress_test);
      sKeys.put("layout/activity_totp_auth_0", R.layout.activity_totp_auth);
      sKeys.put("layout/activity_tra_auth_record_0", R.layout.activity_tra_auth_record);
      sKeys.put("layout/activity_unlock_0", R.layout.activity_unlock);
      sKeys.put("layout/activity_user_center_0", R.layout.activity_user_center);
      sKeys.put("layout/activity_video_full_0", R.layout.activity_video_full);
      sKeys.put("layout/activity_video_rect_0", R.layout.activity_video_rect);
      sKeys.put("layout/activity_wifi_preview_0", R.layout.activity_wifi_preview);
      sKeys.put("layout/dialog_certificate_0", R.layout.dialog_certificate);
      sKeys.put("layout/dialog_offline_loading_0", R.layout.dialog_offline_loading);
      sKeys.put("layout/dialog_totp_auth_0", R.layout.dialog_totp_auth);
      sKeys.put("layout/fragment_authorization_0", R.layout.fragment_authorization);
      sKeys.put("layout/fragment_board_0", R.layout.fragment_board);
      sKeys.put("layout/fragment_certificate_0", R.layout.fragment_certificate);
      sKeys.put("layout/fragment_commend_0", R.layout.fragment_commend);
      sKeys.put("layout/fragment_location_info_0", R.layout.fragment_location_info);
      sKeys.put("layout/fragment_network_0", R.layout.fragment_network);
      sKeys.put("layout/fragment_offline_unlock_0", R.layout.fragment_offline_unlock);
      sKeys.put("layout/fragment_single_unlock_0", R.layout.fragment_single_unlock);
      sKeys.put("layout/fragment_slave_configure_0", R.layout.fragment_slave_configure);
      sKeys.put("layout/fragment_stress_test_0", R.layout.fragment_stress_test);
      sKeys.put("layout/fragment_upgrade_0", R.layout.fragment_upgrade);
      sKeys.put("layout/item_ble_list_0", R.layout.item_ble_list);
      sKeys.put("layout/item_certificate_0", R.layout.item_certificate);
      sKeys.put("layout/item_checkbox_control_0", R.layout.item_checkbox_control);
      sKeys.put("layout/item_device_info_0", R.layout.item_device_info);
      sKeys.put("layout/item_dialog_certificate_0", R.layout.item_dialog_certificate);
      sKeys.put("layout/item_empty_0", R.layout.item_empty);
      sKeys.put("layout/item_energy_illuminance_0", R.layout.item_energy_illuminance);
      sKeys.put("layout/item_energy_manual_0", R.layout.item_energy_manual);
      sKeys.put("layout/item_energy_period_0", R.layout.item_energy_period);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/item_location_file_0", R.layout.item_location_file);
      sKeys.put("layout/item_period_0", R.layout.item_period);
      sKeys.put("layout/item_preview_checkbox_0", R.layout.item_preview_checkbox);
      sKeys.put("layout/item_wifi_preview_0", R.layout.item_wifi_preview);
      sKeys.put("layout/layout_dialog_photo_0", R.layout.layout_dialog_photo);
      sKeys.put("layout/layout_dialog_verfy_0", R.layout.layout_dialog_verfy);
      sKeys.put("layout/layout_item_auth_record_0", R.layout.layout_item_auth_record);
      sKeys.put("layout/layout_item_child_authorization_0", R.layout.layout_item_child_authorization);
      sKeys.put("layout/layout_item_commend_0", R.layout.layout_item_commend);
      sKeys.put("layout/layout_item_home_0", R.layout.layout_item_home);
      sKeys.put("layout/layout_item_operate_empty_0", R.layout.layout_item_operate_empty);
      sKeys.put("layout/layout_item_operate_input_0", R.layout.layout_item_operate_input);
      sKeys.put("layout/layout_item_operate_radio_0", R.layout.layout_item_operate_radio);
      sKeys.put("layout/layout_item_operate_selection_0", R.layout.layout_item_operate_selection);
      sKeys.put("layout/layout_item_remote_authorization_0", R.layout.layout_item_remote_authorization);
      sKeys.put("layout/layout_item_remote_authorization_tra_0", R.layout.layout_item_remote_authorization_tra);
      sKeys.put("layout/layout_item_tra_0", R.layout.layout_item_tra);
      sKeys.put("layout/layout_item_unlock_0", R.layout.layout_item_unlock);
      // Last of the 74 entries. A tag entered twice would keep only its later value, and a layout
      // missing here makes getLayoutId return 0 even though getDataBinder can still bind it.
      sKeys.put("layout/layout_item_upgrade_0", R.layout.layout_item_upgrade);
    }
  }
}
