package com.icbc.ndf.jft;

public final class R {
    private R() {}

    /**
     * Attribute constants.
     */
    public static final class attr {
        private attr() {}

        /**
         * Background color for CardView.
         *
         * <p>May be a color value, in the form of <code>"#<i>rgb</i>"</code>,
         * <code>"#<i>argb</i>"</code>, <code>"#<i>rrggbb</i>"</code>, or
         * <code>"#<i>aarrggbb</i>"</code>.
         */
        public static final int cardBackgroundColor = 0x7f0400c7;

        /**
         * Radius for the rounded corners in the CardView's background.
         *
         * <p>Should be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         */
        public static final int cardCornerRadius = 0x7f0400c8;

        /**
         * Default Elevation attribute for the CardView.
         *
         * <p>Should be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         */
        public static final int cardElevation = 0x7f0400c9;

        /**
         * Maximum Elevation to be used while CardView is pressed or dragged.
         *
         * <p>Should be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         */
        public static final int cardMaxElevation = 0x7f0400cb;

        /**
         * Whether CardView should add extra padding to content to avoid overlaps with the CardView
         * corners.
         *
         * <p>Must be a boolean value, either <code>"true"</code> or <code>"false"</code>.
         */
        public static final int cardPreventCornerOverlap = 0x7f0400cc;

        /**
         * Whether CardView adds additional padding.
         *
         * <p>Must be a boolean value, either <code>"true"</code> or <code>"false"</code>.
         */
        public static final int cardUseCompatPadding = 0x7f0400cd;

        /**
         * A style resource that will be applied to the CardView implementation via XML.
         *
         * <p>Must be a reference to another resource, in the form <code>"@[+][<i>package</i>:]<i>type</i>:<i>name</i>"</code>
         * or to a theme attribute in the form <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
         */
        public static final int cardViewStyle = 0x7f0400ce;

        /**
         * The inner padding of the CardView.
         * It will prevent children being drawn inside this padding area even if the
         * children are larger than the CardView itself.
         *
         * <p>Should be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         */
        public static final int contentPadding = 0x7f04012c;

        /**
         * Specifies the bottom padding of the CardView content.
         *
         * <p>Should be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         */
        public static final int contentPaddingBottom = 0x7f04012d;

        /**
         * Specifies the left padding of the CardView content.
         *
         * <p>Should be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         */
        public static final int contentPaddingLeft = 0x7f04012e;

        /**
         * Specifies the right padding of the CardView content.
         *
         * <p>Should be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         */
        public static final int contentPaddingRight = 0x7f04012f;

        /**
         * Specifies the top padding of the CardView content.
         *
         * <p>Should be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         */
        public static final int contentPaddingTop = 0x7f040130;
    }

    /**
     * Color constants.
     */
    public static final class color {
        private color() {}

        public static final int FFFFFF = 0x7f060000;

        /**
         * The background color to be used for CardView corners
         */
        public static final int cardview_dark_background = 0x7f060068;

        /**
         * The background color to be used for CardView corners
         */
        public static final int cardview_light_background = 0x7f060069;

        /**
         * The shadow color to be used at the outer end of the gradient
         */
        public static final int cardview_shadow_end_color = 0x7f06006a;

        /**
         * The shadow color to be used at the inner end of the gradient
         */
        public static final int cardview_shadow_start_color = 0x7f06006b;

        public static final int f3f3f3 = 0x7f0600c3;

        public static final int f4f7f7 = 0x7f0600c4;

        public static final int gray = 0x7f0600c7;

        public static final int gray_1 = 0x7f0600c8;

        public static final int subcolor = 0x7f060399;
    }

    /**
     * Dimension constants.
     */
    public static final class dimen {
        private dimen() {}

        /**
         * The amount CardView's content gains shadow protection around the CardView from the edge.
         *
         * <p>Should be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         */
        public static final int cardview_compat_inset_shadow = 0x7f070067;

        /**
         * Default CardView elevation
         */
        public static final int cardview_default_elevation = 0x7f070068;

        /**
         * Default CardView radius
         */
        public static final int cardview_default_radius = 0x7f070069;
    }

    /**
     * Drawable resources.
     */
    public static final class drawable {
        private drawable() {}

        public static final int bg = 0x7f0800aa;

        public static final int bt_close = 0x7f080162;

        public static final int epay = 0x7f080179;

        public static final int ic_right = 0x7f080196;

        public static final int icbcac = 0x7f080197;

        public static final int icon_walleth = 0x7f0801a1;

        public static final int jftpay_listview_bg = 0x7f0801a2;

        public static final int loading1 = 0x7f0801a6;

        public static final int loading2 = 0x7f0801a7;

        public static final int loading3 = 0x7f0801a8;

        public static final int loading4 = 0x7f0801a9;

        public static final int pay_button = 0x7f080997;

        public static final int paybtn = 0x7f080998;

        public static final int paymethod_choose = 0x7f080999;

        public static final int paymethod_nochoose = 0x7f08099a;

        public static final int right = 0x7f08099e;

        public static final int round_bg = 0x7f08099f;

        public static final int round_red_bg = 0x7f0809a0;

        public static final int selector_check_bg = 0x7f0809b0;

        public static final int selector_label_button_bg = 0x7f0809b3;

        public static final int selector_pay_button_bg = 0x7f0809b6;

        public static final int sucess = 0x7f0809bf;

        public static final int title_back = 0x7f0809c1;

        public static final int title_bg = 0x7f0809c2;

        public static final int transpant_bg = 0x7f0809c5;

        public static final int wallet = 0x7f0809cf;

        public static final int wx = 0x7f0809d0;

        public static final int xiala = 0x7f0809d2;

        public static final int zfb = 0x7f0809d7;
    }

    /**
     * ID constants.
     */
    public static final class id {
        private id() {}

        public static final int alert_close = 0x7f09021a;

        public static final int bt_gopay = 0x7f0905de;

        public static final int bt_gotoshophome = 0x7f0905df;

        public static final int discount_amount = 0x7f09070e;

        public static final int fl_tv_container = 0x7f09078b;

        public static final int ic_right = 0x7f09097e;

        public static final int img_titleback = 0x7f0909a6;

        public static final int item_amount = 0x7f0909d1;

        public static final int item_cb = 0x7f0909d4;

        public static final int item_tv = 0x7f0909d8;

        public static final int iv_close = 0x7f0909e7;

        public static final int iv_icon = 0x7f0909f9;

        public static final int iv_loading = 0x7f0909fb;

        public static final int iv_sharp = 0x7f090a04;

        public static final int iv_suce = 0x7f090a07;

        public static final int line = 0x7f090a63;

        public static final int linearLayout = 0x7f090a6d;

        public static final int lines = 0x7f090a6f;

        public static final int ll = 0x7f090a77;

        public static final int llpay = 0x7f090a8f;

        public static final int lv = 0x7f090ae8;

        public static final int lv_payList = 0x7f090ae9;

        public static final int m_discountamount = 0x7f090aea;

        public static final int m_payamount = 0x7f090aeb;

        public static final int m_tx_merch_name = 0x7f090aec;

        public static final int m_tx_pay_fund = 0x7f090aed;

        public static final int message = 0x7f090b06;

        public static final int pay_amount = 0x7f090ccf;

        public static final int pay_cv = 0x7f090cd0;

        public static final int pay_result = 0x7f090cd1;

        public static final int pay_shop = 0x7f090cd2;

        public static final int pay_title = 0x7f090cd3;

        public static final int paytext = 0x7f090cd7;

        public static final int progressBar1 = 0x7f090cf3;

        public static final int realAmount = 0x7f090d0c;

        public static final int rl_other = 0x7f090d3b;

        public static final int rl_preferential = 0x7f090d3c;

        public static final int sv_message = 0x7f090e0f;

        public static final int textView = 0x7f090e3a;

        public static final int textView1 = 0x7f090e3b;

        public static final int title = 0x7f090e65;

        public static final int titletv = 0x7f090e6d;

        public static final int tv_class = 0x7f090f12;

        public static final int tv_close = 0x7f090f13;

        public static final int tv_cp = 0x7f090f19;

        public static final int tv_mername = 0x7f090f38;

        public static final int tv_other = 0x7f090f3f;

        public static final int tv_pay_desc = 0x7f090f43;

        public static final int tv_promotionlogo = 0x7f090f47;

        public static final int tv_sumername = 0x7f090f53;

        public static final int tv_suoi = 0x7f090f54;

        public static final int tv_suoid = 0x7f090f55;

        public static final int tv_tab1 = 0x7f090f56;

        public static final int tv_tab_desc = 0x7f090f57;

        public static final int tx_merch_name = 0x7f090f6d;

        public static final int tx_merchclass = 0x7f090f6e;

        public static final int tx_pay_fund = 0x7f090f6f;

        public static final int wv_main = 0x7f0910ea;
    }

    /**
     * Layout resources.
     */
    public static final class layout {
        private layout() {}

        public static final int ac_tv_adapter_item = 0x7f0c001c;

        public static final int dialog_jftsub = 0x7f0c00d4;

        public static final int dialog_layout = 0x7f0c00d5;

        public static final int dialog_showsub = 0x7f0c00d8;

        public static final int dialog_update = 0x7f0c00d9;

        public static final int item_jftsublist = 0x7f0c0144;

        public static final int item_pay_method = 0x7f0c0145;

        public static final int item_sublist = 0x7f0c0149;

        public static final int pay_result_handler_layout = 0x7f0c0347;

        public static final int payactivity = 0x7f0c0348;

        public static final int payproacjdativity = 0x7f0c0349;

        public static final int payproactivity = 0x7f0c034a;

        public static final int payprogressdialog = 0x7f0c034b;

        public static final int qianbaoactivity = 0x7f0c0352;

        public static final int sucessactivity = 0x7f0c035c;
    }

    /**
     * String resources.
     */
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f11005f;
    }

    /**
     * Mipmap resources.
     */
    public static final class mipmap {
        private mipmap() {}

        public static final int bg = 0x7f0e0016;

        public static final int epay = 0x7f0e0019;

        public static final int ic_launcher = 0x7f0e001d;

        public static final int paybtn = 0x7f0e0158;

        public static final int shape = 0x7f0e0159;

        public static final int shapecheck = 0x7f0e015a;

        public static final int wallet = 0x7f0e015d;

        public static final int wx = 0x7f0e015e;

        public static final int zfb = 0x7f0e0160;
    }

    /**
     * Style resources.
     */
    public static final class style {
        private style() {}

        public static final int Base_CardView = 0x7f120038;

        public static final int CardView = 0x7f120108;

        public static final int CardView_Dark = 0x7f120109;

        public static final int CardView_Light = 0x7f12010a;

        public static final int Dialog = 0x7f12010e;

        public static final int payProgressDialog = 0x7f12032a;

        public static final int update_dialog = 0x7f120331;
    }

    /**
     * Styleable constants.
     *
     * <p>
     * Included Types:
     * <ul>
     * <li>{@link #CardView}
     * <li>{@link #CardView_android_minWidth}
     * <li>{@link #CardView_android_minHeight}
     * <li>{@link #CardView_cardBackgroundColor}
     * <li>{@link #CardView_cardCornerRadius}
     * <li>{@link #CardView_cardElevation}
     * <li>{@link #CardView_cardMaxElevation}
     * <li>{@link #CardView_cardPreventCornerOverlap}
     * <li>{@link #CardView_cardUseCompatPadding}
     * <li>{@link #CardView_contentPadding}
     * <li>{@link #CardView_contentPaddingBottom}
     * <li>{@link #CardView_contentPaddingLeft}
     * <li>{@link #CardView_contentPaddingRight}
     * <li>{@link #CardView_contentPaddingTop}
     * </ul>
     * </p>
     */
    public static final class styleable {
        private styleable() {}

        /**
         * <p>Includes the following attributes:</p>
         *
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardBackgroundColor com.icbc.ndf.jft:cardBackgroundColor}</code></td><td>Background color for CardView.</td></tr>
         * <tr><td><code>{@link #CardView_cardCornerRadius com.icbc.ndf.jft:cardCornerRadius}</code></td><td>Radius for the rounded corners in the CardView's background.</td></tr>
         * <tr><td><code>{@link #CardView_cardElevation com.icbc.ndf.jft:cardElevation}</code></td><td>Default Elevation attribute for the CardView.</td></tr>
         * <tr><td><code>{@link #CardView_cardMaxElevation com.icbc.ndf.jft:cardMaxElevation}</code></td><td>Maximum Elevation to be used while CardView is pressed or dragged.</td></tr>
         * <tr><td><code>{@link #CardView_cardPreventCornerOverlap com.icbc.ndf.jft:cardPreventCornerOverlap}</code></td><td>Whether CardView should add extra padding to content to avoid overlaps with the CardView                 corners.</td></tr>
         * <tr><td><code>{@link #CardView_cardUseCompatPadding com.icbc.ndf.jft:cardUseCompatPadding}</code></td><td>Whether CardView adds additional padding.</td></tr>
         * <tr><td><code>{@link #CardView_contentPadding com.icbc.ndf.jft:contentPadding}</code></td><td>The inner padding of the CardView.</td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingBottom com.icbc.ndf.jft:contentPaddingBottom}</code></td><td>Specifies the bottom padding of the CardView content.</td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingLeft com.icbc.ndf.jft:contentPaddingLeft}</code></td><td>Specifies the left padding of the CardView content.</td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingRight com.icbc.ndf.jft:contentPaddingRight}</code></td><td>Specifies the right padding of the CardView content.</td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingTop com.icbc.ndf.jft:contentPaddingTop}</code></td><td>Specifies the top padding of the CardView content.</td></tr>
         * </table>
         *
         * @see #CardView_android_minWidth
         * @see #CardView_android_minHeight
         * @see #CardView_cardBackgroundColor
         * @see #CardView_cardCornerRadius
         * @see #CardView_cardElevation
         * @see #CardView_cardMaxElevation
         * @see #CardView_cardPreventCornerOverlap
         * @see #CardView_cardUseCompatPadding
         * @see #CardView_contentPadding
         * @see #CardView_contentPaddingBottom
         * @see #CardView_contentPaddingLeft
         * @see #CardView_contentPaddingRight
         * @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = {
                0x0101013f, 0x01010140, 0x7f0400c7, 0x7f0400c8, 0x7f0400c9,
                0x7f0400cb, 0x7f0400cc, 0x7f0400cd, 0x7f04012c, 0x7f04012d,
                0x7f04012e, 0x7f04012f, 0x7f040130
        };
        /**
         * <p>
         * This symbol is the offset where the {@link android.R.attr#minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         * <p>Note: attribute name defined by the parent styleable {@link
         * #CardView}.
         *
         * <p>Must be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         *
         * @attr name android:minWidth
         * @attr description
         */
        public static final int CardView_android_minWidth = 0;

        /**
         * <p>
         * This symbol is the offset where the {@link android.R.attr#minHeight}
         * attribute's value can be found in the {@link #CardView} array.
         * <p>Note: attribute name defined by the parent styleable {@link
         * #CardView}.
         *
         * <p>Must be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         *
         * @attr name android:minHeight
         * @attr description
         */
        public static final int CardView_android_minHeight = 1;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#cardBackgroundColor}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>May be a color value, in the form of <code>"#<i>rgb</i>"</code>,
         * <code>"#<i>argb</i>"</code>, <code>"#<i>rrggbb</i>"</code>, or
         * <code>"#<i>aarrggbb</i>"</code>.
         *
         * @attr name com.icbc.ndf.jft:cardBackgroundColor
         * @attr description
         *       Background color for CardView.
         */
        public static final int CardView_cardBackgroundColor = 2;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#cardCornerRadius}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>Must be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         *
         * @attr name com.icbc.ndf.jft:cardCornerRadius
         * @attr description
         *       Radius for the rounded corners in the CardView's background.
         */
        public static final int CardView_cardCornerRadius = 3;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#cardElevation}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>Must be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         *
         * @attr name com.icbc.ndf.jft:cardElevation
         * @attr description
         *       Default Elevation attribute for the CardView.
         */
        public static final int CardView_cardElevation = 4;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#cardMaxElevation}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>Must be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         *
         * @attr name com.icbc.ndf.jft:cardMaxElevation
         * @attr description
         *       Maximum Elevation to be used while CardView is pressed or dragged.
         */
        public static final int CardView_cardMaxElevation = 5;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#cardPreventCornerOverlap}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>Must be a boolean value, either <code>"true"</code> or <code>"false"</code>.
         *
         * @attr name com.icbc.ndf.jft:cardPreventCornerOverlap
         * @attr description
         *       Whether CardView should add extra padding to content to avoid overlaps with the CardView
         *       corners.
         */
        public static final int CardView_cardPreventCornerOverlap = 6;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#cardUseCompatPadding}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>Must be a boolean value, either <code>"true"</code> or <code>"false"</code>.
         *
         * @attr name com.icbc.ndf.jft:cardUseCompatPadding
         * @attr description
         *       Whether CardView adds additional padding.
         */
        public static final int CardView_cardUseCompatPadding = 7;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#contentPadding}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>Must be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         *
         * @attr name com.icbc.ndf.jft:contentPadding
         * @attr description
         *       The inner padding of the CardView.
         *       It will prevent children being drawn inside this padding area even if the
         *       children are larger than the CardView itself.
         */
        public static final int CardView_contentPadding = 8;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#contentPaddingBottom}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>Must be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         *
         * @attr name com.icbc.ndf.jft:contentPaddingBottom
         * @attr description
         *       Specifies the bottom padding of the CardView content.
         */
        public static final int CardView_contentPaddingBottom = 9;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#contentPaddingLeft}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>Must be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         *
         * @attr name com.icbc.ndf.jft:contentPaddingLeft
         * @attr description
         *       Specifies the left padding of the CardView content.
         */
        public static final int CardView_contentPaddingLeft = 10;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#contentPaddingRight}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>Must be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         *
         * @attr name com.icbc.ndf.jft:contentPaddingRight
         * @attr description
         *       Specifies the right padding of the CardView content.
         */
        public static final int CardView_contentPaddingRight = 11;

        /**
         * <p>
         * This symbol is the offset where the
         * {@link com.icbc.ndf.jft.R.attr#contentPaddingTop}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * <p>Must be a dimension value, which is a float followed by a unit. Valid units are
         * <code>px</code> (pixels), <code>dp</code> (device density-independent pixels),
         * <code>sp</code> (scaled pixels based on preferred font size), <code>in</code> (inches),
         * <code>mm</code> (millimeters), or <code>pt</code> (points). To get the raw value of a
         * dimension resource, use
         * {@link android.content.res.Resources#getDimension(int)} in your code.
         *
         * @attr name com.icbc.ndf.jft:contentPaddingTop
         * @attr description
         *       Specifies the top padding of the CardView content.
         */
        public static final int CardView_contentPaddingTop = 12;
    }
}
