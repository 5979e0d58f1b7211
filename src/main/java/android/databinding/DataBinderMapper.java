/*
 * Turns layout identifiers into binding objects and binding-variable ids into names, using fixed
 * lookup tables. getLayoutId maps a tag string such as "layout/dialog_rate_us_0" to its R.layout
 * id. getDataBinder maps such an id and a View to a binding by calling the matching class's static
 * bind with the view and the DataBindingComponent. Chained, a tag becomes a bound object in two
 * steps, and each step answers an unknown key with 0 or null. convertBrIdToString reads names from
 * the static array in InnerBrLookup, the only shared state, which no method here writes.
 */
package android.databinding;

import android.view.View;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityCameraSelectionBinding;
import com.ci.vidmani.databinding.ActivityEditProfileBinding;
import com.ci.vidmani.databinding.ActivityFollowBinding;
import com.ci.vidmani.databinding.ActivityHowToWorkBinding;
import com.ci.vidmani.databinding.ActivityMusicBinding;
import com.ci.vidmani.databinding.ActivitySearchBinding;
import com.ci.vidmani.databinding.ActivitySelectCategoryBinding;
import com.ci.vidmani.databinding.ActivitySuccessBinding;
import com.ci.vidmani.databinding.ActivityVidmaniBrowseBinding;
import com.ci.vidmani.databinding.ActivityVidmaniCheckappBinding;
import com.ci.vidmani.databinding.ActivityVidmaniForgotPasswordBinding;
import com.ci.vidmani.databinding.ActivityVidmaniInfoBinding;
import com.ci.vidmani.databinding.ActivityVidmaniLoginBinding;
import com.ci.vidmani.databinding.ActivityVidmaniLoginOptionsBinding;
import com.ci.vidmani.databinding.ActivityVidmaniMainBinding;
import com.ci.vidmani.databinding.ActivityVidmaniSignupBinding;
import com.ci.vidmani.databinding.ActivityVidmaniSplashBinding;
import com.ci.vidmani.databinding.ActivityVidmaniUploadBinding;
import com.ci.vidmani.databinding.ActivityVidmaniUserProfileBinding;
import com.ci.vidmani.databinding.ActivityVidmaniVideoPlayerBinding;
import com.ci.vidmani.databinding.ActivityWinzaInfoBinding;
import com.ci.vidmani.databinding.AdapterItemAudioBinding;
import com.ci.vidmani.databinding.AdapterItemCategoryBinding;
import com.ci.vidmani.databinding.AdapterItemSelectCategoryBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniHomeVideoBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniLevelsBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniNotificationBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniRedeemBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniTransBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniUsersBinding;
import com.ci.vidmani.databinding.AdapterItemVidmaniVideoGridBinding;
import com.ci.vidmani.databinding.CapturePhotoViewBinding;
import com.ci.vidmani.databinding.CaptureVideoViewBinding;
import com.ci.vidmani.databinding.ContestVideoGridItemBinding;
import com.ci.vidmani.databinding.ContestVideoItemBinding;
import com.ci.vidmani.databinding.DialogCompleteVideoBinding;
import com.ci.vidmani.databinding.DialogEnableEarnMoreBinding;
import com.ci.vidmani.databinding.DialogRateUsBinding;
import com.ci.vidmani.databinding.FollowListItemBinding;
import com.ci.vidmani.databinding.FragmentAudioListBinding;
import com.ci.vidmani.databinding.FragmentCaptureVideoBinding;
import com.ci.vidmani.databinding.FragmentSearchBinding;
import com.ci.vidmani.databinding.FragmentVideoCaptureBinding;
import com.ci.vidmani.databinding.FragmentVideoGalleryBinding;
import com.ci.vidmani.databinding.FragmentVidmaniAccountBinding;
import com.ci.vidmani.databinding.FragmentVidmaniCategoryBinding;
import com.ci.vidmani.databinding.FragmentVidmaniChangePasswordBinding;
import com.ci.vidmani.databinding.FragmentVidmaniHomeBinding;
import com.ci.vidmani.databinding.FragmentVidmaniHomeVideoBinding;
import com.ci.vidmani.databinding.FragmentVidmaniInviteBinding;
import com.ci.vidmani.databinding.FragmentVidmaniInvitePlanBinding;
import com.ci.vidmani.databinding.FragmentVidmaniLevelUserBinding;
import com.ci.vidmani.databinding.FragmentVidmaniLevelsBinding;
import com.ci.vidmani.databinding.FragmentVidmaniMyVideosBinding;
import com.ci.vidmani.databinding.FragmentVidmaniNotificationBinding;
import com.ci.vidmani.databinding.FragmentVidmaniRedeemBinding;
import com.ci.vidmani.databinding.FragmentVidmaniRedeemNowBinding;
import com.ci.vidmani.databinding.FragmentVidmaniSettingsBinding;
import com.ci.vidmani.databinding.FragmentVidmaniTransactionBinding;
import com.ci.vidmani.databinding.FragmentVidmaniWalletBinding;
import com.ci.vidmani.databinding.FregmentVidmaniVideoViewBinding;
import com.ci.vidmani.databinding.GalleryPickerViewBinding;
import com.ci.vidmani.databinding.LoginPopupLayoutBinding;
import com.ci.vidmani.databinding.MediaItemViewBinding;
import com.ci.vidmani.databinding.SearchVideoListItemBinding;
import com.ci.vidmani.databinding.SendGiftDialogBinding;
import com.ci.vidmani.databinding.SpinFragmentBinding;
import com.ci.vidmani.databinding.SpinGetDialogBinding;
import com.ci.vidmani.databinding.SpinRewardDialogBinding;
import com.ci.vidmani.databinding.VideoListItemBinding;
import com.ci.vidmani.databinding.VidmaniDialogInstallTaskBinding;
import com.ci.vidmani.databinding.WinnerListBinding;
import com.ci.vidmani.databinding.WithdrawStatusDialogBinding;

/**
 * Package-private lookup class with no instance fields, so every instance gives the same answers
 * and calls need no particular order. Every mapping lives either in switch statements over
 * compile-time constants or in InnerBrLookup.
 */
class DataBinderMapper {
    /**
     * Because this field is static final with a literal value, code in this package that reads it
     * gets 18 inlined at compile time instead of loading it from this class.
     */
    final static int TARGET_MIN_SDK = 18;

    /**
     * There is nothing to set up here, and creating several instances does no harm because none of
     * them holds state.
     */
    public DataBinderMapper() {
    }

    /**
     * Resolves a layout resource id to a binding for a single view. The switch compares layoutId
     * against each R.layout constant and, on a match, returns straight from that case, so no case
     * falls through into the next. For example, a layoutId equal to R.layout.dialog_rate_us calls
     * DialogRateUsBinding.bind(view, bindingComponent) and returns whatever that call produces. An
     * id outside the 73 listed layouts, including the 0 that getLayoutId gives for an unknown tag,
     * reaches the final return and yields null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels in a Java switch must be constant expressions, so this compiles only while
        // the R.layout fields are static final ints. Each case pairs a layout with a binding class
        // whose name is the layout name in camel case followed by Binding.
        switch(layoutId) {
            // The cases are in alphabetical order by layout name. The order has no effect on the
            // result, because the ids are distinct and each case returns.
            case R.layout.activity_camera_selection:
                return ActivityCameraSelectionBinding.bind(view, bindingComponent);
            case R.layout.activity_edit_profile:
                return ActivityEditProfileBinding.bind(view, bindingComponent);
            case R.layout.activity_follow:
                return ActivityFollowBinding.bind(view, bindingComponent);
            case R.layout.activity_how_to_work:
                return ActivityHowToWorkBinding.bind(view, bindingComponent);
            case R.layout.activity_music:
                return ActivityMusicBinding.bind(view, bindingComponent);
            case R.layout.activity_search:
                return ActivitySearchBinding.bind(view, bindingComponent);
            case R.layout.activity_select_category:
                return ActivitySelectCategoryBinding.bind(view, bindingComponent);
            case R.layout.activity_success:
                return ActivitySuccessBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_browse:
                return ActivityVidmaniBrowseBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_checkapp:
                return ActivityVidmaniCheckappBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_forgot_password:
                return ActivityVidmaniForgotPasswordBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_info:
                return ActivityVidmaniInfoBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_login:
                return ActivityVidmaniLoginBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_login_options:
                return ActivityVidmaniLoginOptionsBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_main:
                return ActivityVidmaniMainBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_signup:
                return ActivityVidmaniSignupBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_splash:
                return ActivityVidmaniSplashBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_upload:
                return ActivityVidmaniUploadBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_user_profile:
                return ActivityVidmaniUserProfileBinding.bind(view, bindingComponent);
            case R.layout.activity_vidmani_video_player:
                return ActivityVidmaniVideoPlayerBinding.bind(view, bindingComponent);
            case R.layout.activity_winza_info:
                return ActivityWinzaInfoBinding.bind(view, bindingComponent);
            case R.layout.adapter_item_audio:
                return AdapterItemAudioBinding.bind(view, bindingComponent);
            case R.layout.adapter_item_category:
                return AdapterItemCategoryBinding.bind(view, bindingComponent);
            case R.layout.adapter_item_select_category:
                return AdapterItemSelectCategoryBinding.bind(view, bindingComponent);
            case R.layout.adapter_item_vidmani_home_video:
                return AdapterItemVidmaniHomeVideoBinding.bind(view, bindingComponent);
            case R.layout.adapter_item_vidmani_levels:
                return AdapterItemVidmaniLevelsBinding.bind(view, bindingComponent);
            case R.layout.adapter_item_vidmani_notification:
                return AdapterItemVidmaniNotificationBinding.bind(view, bindingComponent);
            case R.layout.adapter_item_vidmani_redeem:
                return AdapterItemVidmaniRedeemBinding.bind(view, bindingComponent);
            case R.layout.adapter_item_vidmani_trans:
                return AdapterItemVidmaniTransBinding.bind(view, bindingComponent);
            case R.layout.adapter_item_vidmani_users:
                return AdapterItemVidmaniUsersBinding.bind(view, bindingComponent);
            case R.layout.adapter_item_vidmani_video_grid:
                return AdapterItemVidmaniVideoGridBinding.bind(view, bindingComponent);
            case R.layout.capture_photo_view:
                return CapturePhotoViewBinding.bind(view, bindingComponent);
            case R.layout.capture_video_view:
                return CaptureVideoViewBinding.bind(view, bindingComponent);
            case R.layout.contest_video_grid_item:
                return ContestVideoGridItemBinding.bind(view, bindingComponent);
            case R.layout.contest_video_item:
                return ContestVideoItemBinding.bind(view, bindingComponent);
            case R.layout.dialog_complete_video:
                return DialogCompleteVideoBinding.bind(view, bindingComponent);
            case R.layout.dialog_enable_earn_more:
                return DialogEnableEarnMoreBinding.bind(view, bindingComponent);
            case R.layout.dialog_rate_us:
                return DialogRateUsBinding.bind(view, bindingComponent);
            case R.layout.follow_list_item:
                return FollowListItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_audio_list:
                return FragmentAudioListBinding.bind(view, bindingComponent);
            case R.layout.fragment_capture_video:
                return FragmentCaptureVideoBinding.bind(view, bindingComponent);
            case R.layout.fragment_search:
                return FragmentSearchBinding.bind(view, bindingComponent);
            case R.layout.fragment_video_capture:
                return FragmentVideoCaptureBinding.bind(view, bindingComponent);
            case R.layout.fragment_video_gallery:
                return FragmentVideoGalleryBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_account:
                return FragmentVidmaniAccountBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_category:
                return FragmentVidmaniCategoryBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_change_password:
                return FragmentVidmaniChangePasswordBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_home:
                return FragmentVidmaniHomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_home_video:
                return FragmentVidmaniHomeVideoBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_invite:
                return FragmentVidmaniInviteBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_invite_plan:
                return FragmentVidmaniInvitePlanBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_level_user:
                return FragmentVidmaniLevelUserBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_levels:
                return FragmentVidmaniLevelsBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_my_videos:
                return FragmentVidmaniMyVideosBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_notification:
                return FragmentVidmaniNotificationBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_redeem:
                return FragmentVidmaniRedeemBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_redeem_now:
                return FragmentVidmaniRedeemNowBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_settings:
                return FragmentVidmaniSettingsBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_transaction:
                return FragmentVidmaniTransactionBinding.bind(view, bindingComponent);
            case R.layout.fragment_vidmani_wallet:
                return FragmentVidmaniWalletBinding.bind(view, bindingComponent);
            // Each case must name an R.layout field and a binding class that exist exactly as
            // spelled. A mismatch fails at compile time instead of at run time.
            case R.layout.fregment_vidmani_video_view:
                return FregmentVidmaniVideoViewBinding.bind(view, bindingComponent);
            case R.layout.gallery_picker_view:
                return GalleryPickerViewBinding.bind(view, bindingComponent);
            case R.layout.login_popup_layout:
                return LoginPopupLayoutBinding.bind(view, bindingComponent);
            case R.layout.media_item_view:
                return MediaItemViewBinding.bind(view, bindingComponent);
            case R.layout.search_video_list_item:
                return SearchVideoListItemBinding.bind(view, bindingComponent);
            case R.layout.send_gift_dialog:
                return SendGiftDialogBinding.bind(view, bindingComponent);
            case R.layout.spin_fragment:
                return SpinFragmentBinding.bind(view, bindingComponent);
            case R.layout.spin_get_dialog:
                return SpinGetDialogBinding.bind(view, bindingComponent);
            case R.layout.spin_reward_dialog:
                return SpinRewardDialogBinding.bind(view, bindingComponent);
            case R.layout.video_list_item:
                return VideoListItemBinding.bind(view, bindingComponent);
            case R.layout.vidmani_dialog_install_task:
                return VidmaniDialogInstallTaskBinding.bind(view, bindingComponent);
            case R.layout.winner_list:
                return WinnerListBinding.bind(view, bindingComponent);
            // This is the last listed layout. After it, control leaves the switch only for ids
            // that matched no case.
            case R.layout.withdraw_status_dialog:
                return WithdrawStatusDialogBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case. Callers get null instead of an exception and must
        // check for it before using the binding.
        return null;
    }

    /**
     * Overload for content given as an array of views. It returns null for every argument, so a
     * caller passing several views never gets a binding from this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return null;
    }

    /**
     * Maps a view tag to its layout id. Every tag accepted here has the form "layout/" plus the
     * layout name plus "_0". For example, "layout/activity_success_0" returns
     * R.layout.activity_success. A null tag, or a string matching none of the 73 cases, returns 0.
     * Android resource ids are never 0, so 0 works as the "no layout" answer, which getDataBinder
     * in turn maps to null.
     */
    int getLayoutId(String tag) {
        // This guard is needed because a switch on a null String throws NullPointerException
        // before any case is tested.
        if (tag == null) {
            return 0;
        }
        // A String switch compares by hashCode and then equals, so matching is exact and
        // case-sensitive. "Layout/activity_success_0", or a tag with a trailing space, falls
        // through to 0. The case order differs from getDataBinder's but has no effect, because the
        // strings are distinct.
        switch(tag) {
            // Only the "_0" suffix is listed for each layout. A tag such as
            // "layout/fragment_vidmani_level_user_1" finds no case and yields 0.
            case "layout/fragment_vidmani_level_user_0":
                return R.layout.fragment_vidmani_level_user;
            case "layout/activity_success_0":
                return R.layout.activity_success;
            case "layout/adapter_item_vidmani_trans_0":
                return R.layout.adapter_item_vidmani_trans;
            case "layout/activity_vidmani_login_options_0":
                return R.layout.activity_vidmani_login_options;
            case "layout/fragment_audio_list_0":
                return R.layout.fragment_audio_list;
            case "layout/capture_video_view_0":
                return R.layout.capture_video_view;
            case "layout/fragment_search_0":
                return R.layout.fragment_search;
            case "layout/activity_select_category_0":
                return R.layout.activity_select_category;
            case "layout/dialog_rate_us_0":
                return R.layout.dialog_rate_us;
            case "layout/activity_camera_selection_0":
                return R.layout.activity_camera_selection;
            case "layout/search_video_list_item_0":
                return R.layout.search_video_list_item;
            case "layout/activity_vidmani_video_player_0":
                return R.layout.activity_vidmani_video_player;
            case "layout/contest_video_item_0":
                return R.layout.contest_video_item;
            case "layout/activity_edit_profile_0":
                return R.layout.activity_edit_profile;
            case "layout/adapter_item_vidmani_users_0":
                return R.layout.adapter_item_vidmani_users;
            case "layout/activity_vidmani_user_profile_0":
                return R.layout.activity_vidmani_user_profile;
            case "layout/fragment_vidmani_redeem_0":
                return R.layout.fragment_vidmani_redeem;
            case "layout/fragment_vidmani_invite_plan_0":
                return R.layout.fragment_vidmani_invite_plan;
            case "layout/activity_vidmani_forgot_password_0":
                return R.layout.activity_vidmani_forgot_password;
            case "layout/adapter_item_vidmani_notification_0":
                return R.layout.adapter_item_vidmani_notification;
            case "layout/activity_winza_info_0":
                return R.layout.activity_winza_info;
            case "layout/fragment_vidmani_my_videos_0":
                return R.layout.fragment_vidmani_my_videos;
            case "layout/video_list_item_0":
                return R.layout.video_list_item;
            case "layout/fragment_vidmani_change_password_0":
                return R.layout.fragment_vidmani_change_password;
            case "layout/fragment_video_gallery_0":
                return R.layout.fragment_video_gallery;
            case "layout/media_item_view_0":
                return R.layout.media_item_view;
            case "layout/activity_follow_0":
                return R.layout.activity_follow;
            case "layout/adapter_item_category_0":
                return R.layout.adapter_item_category;
            case "layout/winner_list_0":
                return R.layout.winner_list;
            case "layout/activity_how_to_work_0":
                return R.layout.activity_how_to_work;
            case "layout/activity_vidmani_signup_0":
                return R.layout.activity_vidmani_signup;
            case "layout/adapter_item_vidmani_levels_0":
                return R.layout.adapter_item_vidmani_levels;
            case "layout/fragment_vidmani_home_0":
                return R.layout.fragment_vidmani_home;
            case "layout/adapter_item_audio_0":
                return R.layout.adapter_item_audio;
            case "layout/activity_vidmani_browse_0":
                return R.layout.activity_vidmani_browse;
            case "layout/activity_vidmani_info_0":
                return R.layout.activity_vidmani_info;
            case "layout/activity_vidmani_login_0":
                return R.layout.activity_vidmani_login;
            case "layout/contest_video_grid_item_0":
                return R.layout.contest_video_grid_item;
            case "layout/activity_vidmani_main_0":
                return R.layout.activity_vidmani_main;
            case "layout/dialog_complete_video_0":
                return R.layout.dialog_complete_video;
            case "layout/fragment_vidmani_home_video_0":
                return R.layout.fragment_vidmani_home_video;
            case "layout/activity_search_0":
                return R.layout.activity_search;
            case "layout/capture_photo_view_0":
                return R.layout.capture_photo_view;
            case "layout/fragment_vidmani_wallet_0":
                return R.layout.fragment_vidmani_wallet;
            case "layout/withdraw_status_dialog_0":
                return R.layout.withdraw_status_dialog;
            case "layout/fregment_vidmani_video_view_0":
                return R.layout.fregment_vidmani_video_view;
            case "layout/fragment_vidmani_invite_0":
                return R.layout.fragment_vidmani_invite;
            case "layout/activity_vidmani_checkapp_0":
                return R.layout.activity_vidmani_checkapp;
            case "layout/fragment_vidmani_settings_0":
                return R.layout.fragment_vidmani_settings;
            case "layout/follow_list_item_0":
                return R.layout.follow_list_item;
            case "layout/fragment_vidmani_account_0":
                return R.layout.fragment_vidmani_account;
            case "layout/activity_music_0":
                return R.layout.activity_music;
            case "layout/send_gift_dialog_0":
                return R.layout.send_gift_dialog;
            case "layout/fragment_vidmani_notification_0":
                return R.layout.fragment_vidmani_notification;
            case "layout/activity_vidmani_upload_0":
                return R.layout.activity_vidmani_upload;
            case "layout/adapter_item_vidmani_redeem_0":
                return R.layout.adapter_item_vidmani_redeem;
            case "layout/adapter_item_select_category_0":
                return R.layout.adapter_item_select_category;
            case "layout/vidmani_dialog_install_task_0":
                return R.layout.vidmani_dialog_install_task;
            case "layout/spin_fragment_0":
                return R.layout.spin_fragment;
            case "layout/fragment_vidmani_transaction_0":
                return R.layout.fragment_vidmani_transaction;
            case "layout/login_popup_layout_0":
                return R.layout.login_popup_layout;
            case "layout/adapter_item_vidmani_home_video_0":
                return R.layout.adapter_item_vidmani_home_video;
            case "layout/fragment_video_capture_0":
                return R.layout.fragment_video_capture;
            case "layout/fragment_vidmani_redeem_now_0":
                return R.layout.fragment_vidmani_redeem_now;
            case "layout/activity_vidmani_splash_0":
                return R.layout.activity_vidmani_splash;
            case "layout/spin_reward_dialog_0":
                return R.layout.spin_reward_dialog;
            case "layout/fragment_capture_video_0":
                return R.layout.fragment_capture_video;
            case "layout/spin_get_dialog_0":
                return R.layout.spin_get_dialog;
            case "layout/fragment_vidmani_levels_0":
                return R.layout.fragment_vidmani_levels;
            case "layout/adapter_item_vidmani_video_grid_0":
                return R.layout.adapter_item_vidmani_video_grid;
            case "layout/gallery_picker_view_0":
                return R.layout.gallery_picker_view;
            case "layout/fragment_vidmani_category_0":
                return R.layout.fragment_vidmani_category;
            // A layout added to the table needs both its tag here and its id in getDataBinder.
            // With only the tag, this lookup succeeds but binding returns null. With only the id,
            // this lookup returns 0 and binding is never reached for that tag.
            case "layout/dialog_enable_earn_more_0":
                return R.layout.dialog_enable_earn_more;
        }
        // Fallback for unmatched tags. Returning 0 instead of throwing lets a caller test the
        // result and skip binding.
        return 0;
    }

    /**
     * Returns the name registered for a binding-variable id, using the id as an index into
     * InnerBrLookup.sKeys. With the two entries present, 0 gives "_all", 1 gives "item", and -1 or
     * 2 gives null.
     */
    String convertBrIdToString(int id) {
        // Both bounds are checked, so no negative or too-large id can cause
        // ArrayIndexOutOfBoundsException. The upper bound reads the array length on each call, so
        // it follows the array's size.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Within range, the element is returned as stored; this method neither copies nor alters
        // it.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Holds the id-to-name table in a nested static class. The JVM initializes the class, and so
     * builds the array, on the first read of sKeys, which in this code happens inside
     * convertBrIdToString.
     */
    static class InnerBrLookup {
        /**
         * The position in this array is the id: "_all" is at 0 and "item" at 1. Inserting or
         * reordering entries changes which name each existing id returns, and adding entries
         * raises the bound checked in convertBrIdToString.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"item"};

        /**
         * The private constructor stops anyone from creating instances, since the class is used
         * only for its static array.
         */
        private InnerBrLookup() {
        }
    }
}
