package com.elmelia.ads.lw.applovin;

public final class R {
	public static final class drawable {
		public static final int applovin_card_replay = 2130837596;
		public static final int applovin_star_sprite_0_0 = 2130837600;
		public static final int applovin_star_sprite_0_5 = 2130837601;
		public static final int applovin_star_sprite_1_0 = 2130837602;
		public static final int applovin_star_sprite_1_5 = 2130837603;
		public static final int applovin_star_sprite_2_0 = 2130837604;
		public static final int applovin_star_sprite_2_5 = 2130837605;
		public static final int applovin_star_sprite_3_0 = 2130837606;
		public static final int applovin_star_sprite_3_5 = 2130837607;
		public static final int applovin_star_sprite_4_0 = 2130837608;
		public static final int applovin_star_sprite_4_5 = 2130837609;
		public static final int applovin_star_sprite_5_0 = 2130837610;
		public static final int applovin_card_learn_more = 2130837593;
		public static final int applovin_card_muted = 2130837594;
		public static final int applovin_card_play = 2130837595;
		public static final int applovin_card_unmuted = 2130837597;
		public static final int applovin_logo = 2130837598;
		public static final int applovin_star_sprite_0 = 2130837599;
	}

	public static final class id {
		public static final int overlay_replay_image = 2131821015;
		public static final int replay_text = 2131821016;
		public static final int learn_more_image = 2131821018;
		public static final int learn_more_text = 2131821019;
		public static final int adContainer = 2131820940;
		public static final int adDetails = 2131820941;
		public static final int overlay_replay_layout = 2131821014;
		public static final int overlay_learn_more_layout = 2131821017;

		public static final int adDescription = 2131820945;
		public static final int adIcon = 2131820942;
		public static final int adRating = 2131820944;
		public static final int adTitle = 2131820943;
		public static final int applovin_media_image = 2131820947;
		public static final int applovin_media_replay_overlay = 2131820948;
		public static final int mediaView = 2131820946;

	}

	public static final class layout {
		public static final int applovin_native_ad_view = 2130968645;
		public static final int applovin_native_media_view = 2130968646;
		public static final int customview_replay_overlay = 2130968680;
	}
}
