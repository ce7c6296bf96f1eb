/*
 * Gathers the view ids that screens look up into one holder of static int fields, so code can name
 * them as ViewIds fields without importing the R class of the se.brabero.mind.en package. Each
 * field is set from the R.id field of the same name, so removing or renaming that resource id
 * stops this class from compiling until the field here changes too.
 */
package se.ixlanor.mindfulness;

import se.brabero.mind.en.R;

/**
 * The view ids the screens look up, each the R.id of the same name.
 */
public final class ViewIds {

    /**
     * The private constructor means no instance of this class is created from outside it; callers
     * only read the static fields.
     */
    private ViewIds() {
    }

    /**
     * Each field keeps the resource's own spelling, so a search for a layout id finds its
     * counterpart here under the identical name.
     */
    public static final int background_image = R.id.background_image;
    /**
     * Buy button ids come in circular, plain and transparent forms; the circular and transparent
     * icon-text forms each also have a separate _view id.
     */
    public static final int buy_button_circular_icon_text = R.id.buy_button_circular_icon_text;
    public static final int buy_button_circular_icon_text_view = R.id.buy_button_circular_icon_text_view;
    public static final int buy_button_circular_text = R.id.buy_button_circular_text;
    public static final int buy_button_circular_view = R.id.buy_button_circular_view;
    public static final int buy_button_icon_text = R.id.buy_button_icon_text;
    public static final int buy_button_text = R.id.buy_button_text;
    public static final int buy_button_transparent_icon_text = R.id.buy_button_transparent_icon_text;
    public static final int buy_button_transparent_icon_text_view = R.id.buy_button_transparent_icon_text_view;
    public static final int course_play_container = R.id.course_play_container;
    /**
     * Guest pass ids: email, left, send, sms, used and redeem subscription info each have a
     * matching _shadow id, while the card, title and subtitle appear here only as shadow ids.
     */
    public static final int guest_pass_background = R.id.guest_pass_background;
    public static final int guest_pass_background_subscribed = R.id.guest_pass_background_subscribed;
    public static final int guest_pass_cancel_button = R.id.guest_pass_cancel_button;
    public static final int guest_pass_card_shadow = R.id.guest_pass_card_shadow;
    public static final int guest_pass_email = R.id.guest_pass_email;
    public static final int guest_pass_email_shadow = R.id.guest_pass_email_shadow;
    public static final int guest_pass_info_group = R.id.guest_pass_info_group;
    public static final int guest_pass_left = R.id.guest_pass_left;
    public static final int guest_pass_left_shadow = R.id.guest_pass_left_shadow;
    public static final int guest_pass_loading_group = R.id.guest_pass_loading_group;
    public static final int guest_pass_main_part = R.id.guest_pass_main_part;
    public static final int guest_pass_more_info_support = R.id.guest_pass_more_info_support;
    public static final int guest_pass_redeem_available_layout = R.id.guest_pass_redeem_available_layout;
    public static final int guest_pass_redeem_button = R.id.guest_pass_redeem_button;
    public static final int guest_pass_redeem_error_image = R.id.guest_pass_redeem_error_image;
    public static final int guest_pass_redeem_error_layout = R.id.guest_pass_redeem_error_layout;
    public static final int guest_pass_redeem_error_subtitle = R.id.guest_pass_redeem_error_subtitle;
    public static final int guest_pass_redeem_error_title = R.id.guest_pass_redeem_error_title;
    /**
     * The doubled "redeem_redeem" is the resource's own name and has to stay as written for the
     * R.id reference to resolve.
     */
    public static final int guest_pass_redeem_redeem_subscribed_close_button = R.id.guest_pass_redeem_redeem_subscribed_close_button;
    public static final int guest_pass_redeem_subscribe_layout = R.id.guest_pass_redeem_subscribe_layout;
    public static final int guest_pass_redeem_subscription_info = R.id.guest_pass_redeem_subscription_info;
    public static final int guest_pass_redeem_subscription_info_shadow = R.id.guest_pass_redeem_subscription_info_shadow;
    public static final int guest_pass_send = R.id.guest_pass_send;
    public static final int guest_pass_send_shadow = R.id.guest_pass_send_shadow;
    public static final int guest_pass_sms = R.id.guest_pass_sms;
    public static final int guest_pass_sms_shadow = R.id.guest_pass_sms_shadow;
    public static final int guest_pass_subtitle_shadow = R.id.guest_pass_subtitle_shadow;
    public static final int guest_pass_title_shadow = R.id.guest_pass_title_shadow;
    public static final int guest_pass_used = R.id.guest_pass_used;
    public static final int guest_pass_used_shadow = R.id.guest_pass_used_shadow;
    /**
     * Meditation library controls pair with a _layout id: add to favorites, buy (with separate
     * icon and text ids), offline, invite and preview; invite has only its layout id.
     */
    public static final int meditation_library_add_to_favorites = R.id.meditation_library_add_to_favorites;
    public static final int meditation_library_add_to_favorites_layout = R.id.meditation_library_add_to_favorites_layout;
    public static final int meditation_library_buy_icon = R.id.meditation_library_buy_icon;
    public static final int meditation_library_buy_layout = R.id.meditation_library_buy_layout;
    public static final int meditation_library_buy_text = R.id.meditation_library_buy_text;
    public static final int meditation_library_invite_layout = R.id.meditation_library_invite_layout;
    public static final int meditation_library_offline_button = R.id.meditation_library_offline_button;
    public static final int meditation_library_offline_layout = R.id.meditation_library_offline_layout;
    public static final int meditation_library_preview_icon = R.id.meditation_library_preview_icon;
    public static final int meditation_library_preview_layout = R.id.meditation_library_preview_layout;
    /**
     * The two numbered fading images are separate ids, so code that handles them reaches each by
     * its own field.
     */
    public static final int start_up_fading_image_0 = R.id.start_up_fading_image_0;
    public static final int start_up_fading_image_1 = R.id.start_up_fading_image_1;
    public static final int start_up_image_veil = R.id.start_up_image_veil;
    public static final int start_up_next_button = R.id.start_up_next_button;
    public static final int start_up_view_pager = R.id.start_up_view_pager;
    public static final int start_up_view_pager_indicator = R.id.start_up_view_pager_indicator;
    public static final int start_up_view_pager_indicator_container = R.id.start_up_view_pager_indicator_container;
    /**
     * This id starts with "startup_up", not "start_up", so a search for the start_up_ prefix
     * misses it.
     */
    public static final int startup_up_close_button = R.id.startup_up_close_button;
    /**
     * These three carry no screen prefix; viewpager is an id distinct from start_up_view_pager.
     */
    public static final int tab_layout = R.id.tab_layout;
    public static final int view_pager_container = R.id.view_pager_container;
    public static final int viewpager = R.id.viewpager;
}
