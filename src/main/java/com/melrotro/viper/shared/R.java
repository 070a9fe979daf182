package com.melrotro.viper.shared;

public final class R {
  private R() { }

  public static final class style {
    public static final int TextAppearanceCondensedLight = 2131886459;
    public static final int TextAppearance_Bold = 2131886416;
    public static final int TextAppearance_ExtraBold = 2131886435;
    public static final int TextAppearance_Light = 2131886436;
    public static final int TextAppearance_Regular = 2131886452;
    public static final int TextAppearance_Regular_Italic = 2131886453;
    public static final int TextAppearance_SBold = 2131886454;
    public static final int TextViewSubTitleBold = 2131886476;
    public static final int TextViewSubTitleBoldLarge = 2131886477;
    public static final int TextViewSubTitleBoldMedium = 2131886478;
    public static final int TextViewSubTitleCondensedLight = 2131886479;
    public static final int TextViewSubTitleItalic = 2131886480;
    public static final int TextViewSubTitleLarge = 2131886481;
    public static final int TextViewSubTitleLight = 2131886482;
    public static final int TextViewSubTitleMedium = 2131886483;
    public static final int TextViewSubTitleRegular = 2131886484;
    public static final int TextViewSubTitleSBold = 2131886485;
    public static final int TextViewTitleBold = 2131886486;
    public static final int TextViewTitleCondensedLight = 2131886487;
    public static final int TextViewTitleExtraBold = 2131886488;
    public static final int TextViewTitleItalic = 2131886490;
    public static final int TextViewTitleLight = 2131886491;
    public static final int TextViewTitleRegular = 2131886492;
    public static final int TextViewTitleSBold = 2131886493;

    private style() { }
  }

  public static final class string {
    public static final int open_trunk_prompt = 2131821312;
    public static final int open_trunk_title = 2131821313;
    public static final int no = 2131821266;
    public static final int yes = 2131821879;

    private string() { }
  }

  public static final class font {
    public static final int droid_sans_mono = 2131296256;
    public static final int font_family_droid_sans = 2131296257;
    public static final int font_family_proxima_nova = 2131296258;
    public static final int font_family_roboto_condensed = 2131296259;
    public static final int proxima_nova_bold = 2131296260;
    public static final int proxima_nova_light = 2131296261;
    public static final int proxima_nova_reg = 2131296262;
    public static final int proxima_nova_reg_it = 2131296263;
    public static final int proxima_nova_sbold = 2131296264;
    public static final int proxima_nova_xbold = 2131296265;
    public static final int roboto_condensed_light = 2131296266;

    private font() { }
  }

  public static final class drawable {
    public static final int img_single_ring_accent_background = 2131231085;

    private drawable() { }
  }

  public static final class dimen {
    public static final int dashboard_title_size_text = 2131165276;
    public static final int large_size_text = 2131165355;
    public static final int medium_size_text = 2131165365;
    public static final int micro_size_text = 2131165366;
    public static final int small_size_text = 2131165473;
    public static final int standard_margin = 2131165481;
    public static final int standard_margin_double = 2131165482;
    public static final int standard_margin_extra_small = 2131165483;
    public static final int standard_margin_large = 2131165484;
    public static final int standard_margin_small = 2131165485;
    public static final int standard_margin_small_medium = 2131165486;
    public static final int standard_margin_xlarge = 2131165487;
    public static final int standard_margin_xxlarge = 2131165488;
    public static final int subtitle_size_text = 2131165493;
    public static final int x_large_size_text = 2131165518;
    public static final int x_small_size_text = 2131165519;
    public static final int xx_small_size_text = 2131165520;

    private dimen() { }
  }

  public static final class color {
    public static final int background_header = 2131099677;
    public static final int background_sliding_menu_body = 2131099680;
    public static final int button_blue_default = 2131099690;
    public static final int button_blue_link = 2131099691;
    public static final int button_blue_link_pressed = 2131099692;
    public static final int button_blue_pressed = 2131099693;
    public static final int button_blue_solid_default = 2131099694;
    public static final int button_blue_solid_disabled = 2131099695;
    public static final int button_blue_solid_pressed = 2131099696;
    public static final int button_yellow_default = 2131099699;
    public static final int button_yellow_link = 2131099700;
    public static final int button_yellow_link_pressed = 2131099701;
    public static final int button_yellow_link_white_background = 2131099702;
    public static final int button_yellow_link_white_background_pressed = 2131099703;
    public static final int button_yellow_pressed = 2131099704;
    public static final int button_yellow_solid_default = 2131099705;
    public static final int button_yellow_solid_disabled = 2131099706;
    public static final int button_yellow_solid_pressed = 2131099707;
    public static final int divider_dark = 2131099748;
    public static final int divider_light = 2131099749;
    public static final int divider_medium = 2131099750;
    public static final int gray_edittext = 2131099757;
    public static final int header_header_vehicle_status_info = 2131099758;
    public static final int hint_color = 2131099762;
    public static final int my_account_text_color_header = 2131099806;
    public static final int shadow_image = 2131100192;
    public static final int subtitle_map_view = 2131100197;
    public static final int text_color_description_bluetooth = 2131100204;
    public static final int text_color_unselected_tab = 2131100205;

    private color() { }
  }
}
