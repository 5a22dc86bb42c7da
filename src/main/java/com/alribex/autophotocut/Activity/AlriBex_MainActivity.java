/*
 * Lets the user compose a cut-out photo on a square canvas: it shows the shared
 * AlriBex_Global.bitmap in view1 over a chosen background, lays StickerView overlays on top,
 * applies AlriBex_Effects filters, flips the image and opens the eraser screen. onCreate copies
 * the shared bitmap into Edit_bit, wires every control in bind() and bindEffectIcon(), and sizes
 * main_frm; all later actions arrive through onClick or the sticker grid. Stickers are added as
 * children of main_frm, tracked in mViews in drawing order, and at most one of them, mCurrentView,
 * is in edit mode at a time. Saving renders main_frm to a bitmap, crops away transparent margins,
 * stores the result in the static finalEditedBitmapImage, and starts AlriBex_PhotoEditingActivity
 * from the interstitial ad callback.
 */
package com.alribex.autophotocut.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alribex.autophotocut.Adapter.AlriBex_StickerAdapter;
import com.alribex.autophotocut.MoreApp.AlriBex_loadintertialads;
import com.alribex.autophotocut.MyTouch.AlriBex_MultiTouchListener;
import com.alribex.autophotocut.R;
import com.alribex.autophotocut.Sticker.StickerView;
import com.alribex.autophotocut.Utils.AlriBex_comman;
import com.alribex.autophotocut.View.AlriBex_Effects;

import java.util.ArrayList;

public class AlriBex_MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Drawable ids offered in the sticker grid; a grid position indexes this list directly, and
     * the id at that position is what addStickerView receives.
     */
    ArrayList<Integer> arrayList6;
    LinearLayout eraser;
    /**
     * Static fields shared with other activities. Edit_bit is taken from
     * AlriBex_Global.bitmap on create, and finalEditedBitmapImage is written on save.
     */
    public static Bitmap Edit_bit, finalEditedBitmapImage;

    public Bitmap bit1;
    private Bitmap bit;
    ViewGroup.LayoutParams params;
    ImageView background;


    private static final int REQUEST_READ_LOCATION = 0;
    LinearLayout ll_Flip;
    LinearLayout ll_filter;
    private ImageView ef_original;


    private ImageView ef1, ef2, ef3, ef4, ef5, ef6, ef7, ef8, ef9, ef10,
            ef11, ef12, ef13, ef14, ef15, ef16, ef17, ef18, ef19;

    private LinearLayout ll_effect_list;
    private LinearLayout ll_back_list;
    private ImageView fl_Sticker;
    /**
     * Pixel size of Edit_bit read in onCreate; both stay 0 if Edit_bit was null there, because the
     * exception is swallowed, and bitmap() derives its sizes from them.
     */
    private int width, height;

    /**
     * The sticker currently in edit mode, or null before the first sticker is added; most actions
     * first call setInEdit(false) on it so its edit state is cleared before panels change or the
     * frame is captured.
     */
    private StickerView mCurrentView;
    /**
     * Stickers in the same order as they were added to main_frm, so the last entry is the one
     * drawn on top; onTop and onDeleteClick keep this list and the frame's children in step.
     */
    private ArrayList<View> mViews;
    private ArrayList<View> mViews1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);


        mViews = new ArrayList<>();
        mViews1 = new ArrayList<>();
        // Plain reference assignment: Edit_bit is the same Bitmap object as AlriBex_Global.bitmap,
        // not a copy.
        Edit_bit = AlriBex_Global.bitmap;
        // bind() must run before the next line, because main_frm is only assigned inside it.
        bind();
        // Makes the frame square using the screen width for both sides, e.g. a 1080 px wide screen
        // gives a 1080 x 1080 frame; params is later passed to addView for every sticker, so
        // stickers are laid out with these same dimensions.
        params = main_frm.getLayoutParams();
        params.width = AlriBex_comman.GetScreenWidth(AlriBex_MainActivity.this);
        params.height = AlriBex_comman.GetScreenWidth(AlriBex_MainActivity.this);
        main_frm.setLayoutParams(params);
        bindEffectIcon();
        AlriBex_loadintertialads.getInstance().loadintertialads(this);


        // A null Edit_bit throws here and is ignored, leaving width and height at 0.
        try {

            width = Edit_bit.getWidth();
            height = Edit_bit.getHeight();
        } catch (Exception ignored) {

        }

        bit1 = mirror(bit);
        setBitmap();
    }

    ImageView view1;
    FrameLayout main_frm;
    LinearLayout bg;
    ImageView iv_save;
    private LinearLayout llSticker;
    private GridView strickergrid;

    /**
     * Looks up all views and attaches listeners; most controls route to this activity's onClick,
     * while the sticker grid and main_frm get their own anonymous listeners.
     */
    private void bind() {
        ll_effect_list = findViewById(R.id.ll_effect_list);
        ll_Flip = findViewById(R.id.ll_Flip);
        ll_Flip.setOnClickListener(this);
        ll_filter = findViewById(R.id.ll_filter);
        ll_filter.setOnClickListener(this);
        eraser = findViewById(R.id.eraser);
        eraser.setOnClickListener(this);
        view1 = findViewById(R.id.view1);
        // view1 holds the photo and gets its own AlriBex_MultiTouchListener; fl_Sticker receives a
        // separate instance further down.
        view1.setOnTouchListener(new AlriBex_MultiTouchListener());
        background = findViewById(R.id.background);
        main_frm = findViewById(R.id.main_frm);
        main_frm.setOnClickListener(this);
        // Forces a measure with unconstrained specs and a layout at the measured size, then builds
        // the drawing cache, before the first real layout pass; saving does not read this cache,
        // since getbitmap draws the frame into a fresh canvas.
        main_frm.setDrawingCacheEnabled(true);
        main_frm.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        main_frm.layout(0, 0, main_frm.getMeasuredWidth(), main_frm.getMeasuredHeight());
        main_frm.buildDrawingCache(true);
        // Replaces the listener set on main_frm a few lines above, so a tap on the frame only
        // takes the current sticker out of edit mode and never reaches onClick.
        main_frm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });
        bg = findViewById(R.id.bg);
        bg.setOnClickListener(this);
        iv_save = findViewById(R.id.ll_save);
        iv_save.setOnClickListener(this);
        ll_back_list = findViewById(R.id.ll_back_list);
        llSticker = findViewById(R.id.ll_sticker);
        llSticker.setOnClickListener(this);
        strickergrid = findViewById(R.id.strickergrid);
        // The sticker list must be filled before s6call, which hands arrayList6 to the grid
        // adapter.
        setarraylist6();
        s6call();

        findViewById(R.id.back1).setOnClickListener(this);
        findViewById(R.id.back2).setOnClickListener(this);
        findViewById(R.id.back3).setOnClickListener(this);
        findViewById(R.id.back7).setOnClickListener(this);
        findViewById(R.id.back8).setOnClickListener(this);
        findViewById(R.id.back9).setOnClickListener(this);
        findViewById(R.id.back10).setOnClickListener(this);
        findViewById(R.id.back11).setOnClickListener(this);
        findViewById(R.id.back12).setOnClickListener(this);
        findViewById(R.id.back13).setOnClickListener(this);
        findViewById(R.id.back14).setOnClickListener(this);
        findViewById(R.id.back15).setOnClickListener(this);
        findViewById(R.id.back16).setOnClickListener(this);
        findViewById(R.id.back17).setOnClickListener(this);
        findViewById(R.id.back18).setOnClickListener(this);
        findViewById(R.id.back19).setOnClickListener(this);
        fl_Sticker = findViewById(R.id.fl_Sticker);
        fl_Sticker.setOnTouchListener(new AlriBex_MultiTouchListener());


    }

    /**
     * Connects the sticker grid: choosing an item hides the grid and adds a sticker for the
     * drawable id at that position.
     */
    private void s6call() {
        strickergrid.setAdapter(new AlriBex_StickerAdapter(AlriBex_MainActivity.this, arrayList6));
        strickergrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                strickergrid.setVisibility(View.GONE);
                addStickerView(arrayList6.get(position));

            }
        });

        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    /**
     * Creates a sticker from a drawable id, appends it both to main_frm (so it is drawn above
     * earlier children) and to mViews, and makes it the only sticker in edit mode.
     */
    private void addStickerView(int res) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(res);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removal happens from both the list and the frame so they keep the same members.
                mViews.remove(stickerView);
                main_frm.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Moves edit mode from the previous sticker to the one the user touched.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            // Moves the sticker to the end of mViews and of main_frm's children, so it is drawn on
            // top, and does nothing if it is already last.
            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                // Example: with mViews [A, B, C], onTop(A) finds position 0, the list becomes [B,
                // C, A], and removing then re-adding A to main_frm makes it the last child, so it
                // is drawn above B and C.
                View stickerTemp = mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
                main_frm.removeView(stickerTemp);
                main_frm.addView(stickerTemp, params);
            }
        });
        main_frm.addView(stickerView, params);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Clears edit mode on the previous sticker before marking the new one, so at most one sticker
     * shows edit state at a time.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    private void setarraylist6() {
        arrayList6 = new ArrayList<>();
        arrayList6.add(R.drawable.a1);
        arrayList6.add(R.drawable.a2);
        arrayList6.add(R.drawable.a3);
        arrayList6.add(R.drawable.a5);
        arrayList6.add(R.drawable.a6);
        arrayList6.add(R.drawable.a7);
        arrayList6.add(R.drawable.a8);
        arrayList6.add(R.drawable.a9);
        arrayList6.add(R.drawable.a10);
        arrayList6.add(R.drawable.a11);
        arrayList6.add(R.drawable.a12);
        arrayList6.add(R.drawable.a13);
        arrayList6.add(R.drawable.a14);
        arrayList6.add(R.drawable.a15);
        arrayList6.add(R.drawable.a16);
        arrayList6.add(R.drawable.a17);
        arrayList6.add(R.drawable.a18);
        arrayList6.add(R.drawable.a19);
        arrayList6.add(R.drawable.a20);
        arrayList6.add(R.drawable.a21);
        arrayList6.add(R.drawable.a22);
        arrayList6.add(R.drawable.a23);
        arrayList6.add(R.drawable.a24);
        arrayList6.add(R.drawable.a25);
        arrayList6.add(R.drawable.a26);
        arrayList6.add(R.drawable.a28);
        arrayList6.add(R.drawable.a39);
        arrayList6.add(R.drawable.a35);
        arrayList6.add(R.drawable.a46);
        arrayList6.add(R.drawable.a47);
        arrayList6.add(R.drawable.a48);
        arrayList6.add(R.drawable.a49);
        arrayList6.add(R.drawable.a50);
        arrayList6.add(R.drawable.a51);
        arrayList6.add(R.drawable.a52);
        arrayList6.add(R.drawable.a53);
        arrayList6.add(R.drawable.a54);
        arrayList6.add(R.drawable.a55);
        arrayList6.add(R.drawable.a56);
        arrayList6.add(R.drawable.a57);
        arrayList6.add(R.drawable.a58);
        arrayList6.add(R.drawable.a59);
        arrayList6.add(R.drawable.a60);
        arrayList6.add(R.drawable.a61);
        arrayList6.add(R.drawable.a62);
        arrayList6.add(R.drawable.a63);
        arrayList6.add(R.drawable.a65);
        arrayList6.add(R.drawable.a66);
        arrayList6.add(R.drawable.a67);
        arrayList6.add(R.drawable.a68);
        arrayList6.add(R.drawable.a69);
        arrayList6.add(R.drawable.a70);
        arrayList6.add(R.drawable.a71);
        arrayList6.add(R.drawable.a72);
        arrayList6.add(R.drawable.a73);
        arrayList6.add(R.drawable.a75);
        arrayList6.add(R.drawable.a76);
        arrayList6.add(R.drawable.a77);
        arrayList6.add(R.drawable.a21);
        arrayList6.add(R.drawable.a78);
        arrayList6.add(R.drawable.a79);
        arrayList6.add(R.drawable.a80);
        arrayList6.add(R.drawable.a81);
        arrayList6.add(R.drawable.a82);
        arrayList6.add(R.drawable.a83);
        arrayList6.add(R.drawable.a27);
        arrayList6.add(R.drawable.a29);
        arrayList6.add(R.drawable.a30);
        arrayList6.add(R.drawable.a31);
        arrayList6.add(R.drawable.a32);
        arrayList6.add(R.drawable.a34);
        arrayList6.add(R.drawable.a37);
        arrayList6.add(R.drawable.a36);
        arrayList6.add(R.drawable.a38);
        arrayList6.add(R.drawable.a40);
        arrayList6.add(R.drawable.a41);
        arrayList6.add(R.drawable.a44);
        arrayList6.add(R.drawable.a45);
    }

    /**
     * Finds the 20 filter thumbnails and routes their clicks to onClick; each thumbnail then gets
     * the same AlriBex_Effects call that its click later applies to view1, so the preview matches
     * the result.
     */
    private void bindEffectIcon() {
        ef_original = findViewById(R.id.ef_original);
        ef_original.setOnClickListener(this);
        ef1 = findViewById(R.id.ef1);
        ef1.setOnClickListener(this);
        ef2 = findViewById(R.id.ef2);
        ef2.setOnClickListener(this);
        ef3 = findViewById(R.id.ef3);
        ef3.setOnClickListener(this);
        ef4 = findViewById(R.id.ef4);
        ef4.setOnClickListener(this);
        ef5 = findViewById(R.id.ef5);
        ef5.setOnClickListener(this);
        ef6 = findViewById(R.id.ef6);
        ef6.setOnClickListener(this);
        ef7 = findViewById(R.id.ef7);
        ef7.setOnClickListener(this);
        ef8 = findViewById(R.id.ef8);
        ef8.setOnClickListener(this);
        ef9 = findViewById(R.id.ef9);
        ef9.setOnClickListener(this);
        ef10 = findViewById(R.id.ef10);
        ef10.setOnClickListener(this);
        ef11 = findViewById(R.id.ef11);
        ef11.setOnClickListener(this);
        ef12 = findViewById(R.id.ef12);
        ef12.setOnClickListener(this);
        ef13 = findViewById(R.id.ef13);
        ef13.setOnClickListener(this);
        ef14 = findViewById(R.id.ef14);
        ef14.setOnClickListener(this);
        ef15 = findViewById(R.id.ef15);
        ef15.setOnClickListener(this);
        ef16 = findViewById(R.id.ef16);
        ef16.setOnClickListener(this);
        ef17 = findViewById(R.id.ef17);
        ef17.setOnClickListener(this);
        ef18 = findViewById(R.id.ef18);
        ef18.setOnClickListener(this);
        ef19 = findViewById(R.id.ef19);
        ef19.setOnClickListener(this);


        AlriBex_Effects.applyEffectNone(ef_original);
        AlriBex_Effects.applyEffect1(ef1);
        AlriBex_Effects.applyEffect2(ef2);
        AlriBex_Effects.applyEffect3(ef3);
        AlriBex_Effects.applyEffect4(ef4);
        AlriBex_Effects.applyEffect5(ef5);
        AlriBex_Effects.applyEffect6(ef6);
        AlriBex_Effects.applyEffect7(ef7);
        AlriBex_Effects.applyEffect8(ef8);
        AlriBex_Effects.applyEffect9(ef9);
        AlriBex_Effects.applyEffect10(ef10);
        AlriBex_Effects.applyEffect11(ef11);
        AlriBex_Effects.applyEffect12(ef12);
        AlriBex_Effects.applyEffect13(ef13);
        AlriBex_Effects.applyEffect14(ef14);
        AlriBex_Effects.applyEffect15(ef15);
        AlriBex_Effects.applyEffect16(ef16);
        AlriBex_Effects.applyEffect17(ef17);
        AlriBex_Effects.applyEffect18(ef18);
        AlriBex_Effects.applyEffect19(ef19);
    }

    /**
     * Shows the current static Edit_bit in the main image view; onCreate and the eraser result
     * both go through this.
     */
    private void setBitmap() {
        view1.setImageBitmap(Edit_bit);
    }

    /**
     * Builds a canvas 80% as wide and 70% as tall as the photo and draws Edit_bit scaled into a
     * rectangle 90% by 90% of the original; for a 1000 x 800 photo the canvas is 800 x 560 and the
     * target rectangle 900 x 720, so the right and bottom parts falling outside the canvas are not
     * kept.
     */
    private Bitmap bitmap() {
        System.out.println();
        Bitmap main = null;
        try {
            // If width or height is 0, createBitmap throws; the catch below turns that into a null
            // return.
            main = Bitmap.createBitmap((int) (width * 0.8), (int) (height * 0.7), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(main);

            canvas.drawBitmap(Edit_bit, null, new Rect(0, 0, (int) (width * 0.9), (int) (height * 0.9)), new Paint());
        } catch (Exception ex) {
        }
        return main;
    }

    // Mirrors the bitmap horizontally.
    private Bitmap mirror(Bitmap src) {
        Bitmap dst = null;
        Matrix m = new Matrix();
        m.preScale(-1, 1);
        try {
            dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, false);
            // Tags the result with DENSITY_DEFAULT (160 dpi), whatever density the source had.
            dst.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        } catch (Exception ignored) {

        }
        return dst;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                bit = bitmap();
                bit1 = mirror(bit);
                // view1 is re-set from the static Edit_bit, not from the bitmaps just computed
                // into bit and bit1.
                setBitmap();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(AlriBex_MainActivity.this, AlriBex_StartActivity.class);
        startActivity(i);
    }

    /**
     * True while view1 is unflipped; each Flip click toggles it and the view's Y rotation
     * together.
     */
    private boolean flagForFlip = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eraser:
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                // Edit mode and the grid are cleared before leaving, so they are already hidden
                // when the eraser result comes back.
                strickergrid.setVisibility(View.GONE);
                Intent i1 = new Intent(AlriBex_MainActivity.this, AlriBex_EraseActivity.class);
                startActivityForResult(i1, 1);
                break;
            case R.id.bg:
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                strickergrid.setVisibility(View.GONE);
                // Toggles the background list, and hides the effect list when opening it so only
                // one panel shows.
                if (ll_back_list.getVisibility() == View.VISIBLE) {
                    ll_back_list.setVisibility(View.GONE);
                } else {
                    ll_effect_list.setVisibility(View.GONE);
                    ll_back_list.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.back1:
                // Each background button just swaps the drawable in the background view behind the
                // photo; the choice is not stored anywhere else.
                background.setImageResource(R.drawable.b1);
                break;
            case R.id.back2:
                background.setImageResource(R.drawable.b2);
                break;
            case R.id.back7:
                background.setImageResource(R.drawable.b7);
                break;
            case R.id.back8:
                background.setImageResource(R.drawable.b8);
                break;
            case R.id.back9:
                background.setImageResource(R.drawable.b9);
                break;
            case R.id.back10:
                background.setImageResource(R.drawable.b10);
                break;
            case R.id.back11:
                background.setImageResource(R.drawable.b11);
                break;
            case R.id.back14:
                background.setImageResource(R.drawable.b14);
                break;
            case R.id.back15:
                background.setImageResource(R.drawable.b15);
                break;
            case R.id.back16:
                background.setImageResource(R.drawable.b16);
                break;
            case R.id.back17:
                background.setImageResource(R.drawable.b17);
                break;
            case R.id.back18:
                background.setImageResource(R.drawable.b18);
                break;
            case R.id.back19:
                background.setImageResource(R.drawable.b19);
                break;
            case R.id.back3:
                background.setImageResource(R.drawable.b3);
                break;
            case R.id.back12:
                background.setImageResource(R.drawable.b12);
                break;
            case R.id.back13:
                background.setImageResource(R.drawable.b13);
                break;

            case R.id.ll_save:
                // All panels and sticker edit state are hidden before capturing main_frm, which
                // keeps them out of the saved image.
                ll_effect_list.setVisibility(View.GONE);
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                strickergrid.setVisibility(View.GONE);
                ll_back_list.setVisibility(View.GONE);
                iv_save.bringToFront();

                // The frame is captured and cropped before the ad is shown, so the saved image is
                // fixed at this moment; the next screen is only started from the ad callback.
                finalEditedBitmapImage = getbitmap(main_frm);
                AlriBex_loadintertialads.getInstance().displayInterstitial(AlriBex_MainActivity.this, new AlriBex_loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(AlriBex_MainActivity.this, AlriBex_PhotoEditingActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.ll_sticker:
                ll_effect_list.setVisibility(View.GONE);
                ll_back_list.setVisibility(View.GONE);
                strickergrid.setVisibility(View.VISIBLE);
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                break;
            case R.id.ll_filter:

                // Every thumbnail is reloaded from the current Edit_bit on each tap, so the
                // previews reflect the image as it is now.
                ef_original.setImageBitmap(Edit_bit);
                ef1.setImageBitmap(Edit_bit);
                ef2.setImageBitmap(Edit_bit);
                ef3.setImageBitmap(Edit_bit);
                ef4.setImageBitmap(Edit_bit);
                ef5.setImageBitmap(Edit_bit);
                ef6.setImageBitmap(Edit_bit);
                ef7.setImageBitmap(Edit_bit);
                ef8.setImageBitmap(Edit_bit);
                ef9.setImageBitmap(Edit_bit);
                ef10.setImageBitmap(Edit_bit);
                ef11.setImageBitmap(Edit_bit);
                ef12.setImageBitmap(Edit_bit);
                ef13.setImageBitmap(Edit_bit);
                ef14.setImageBitmap(Edit_bit);
                ef15.setImageBitmap(Edit_bit);
                ef16.setImageBitmap(Edit_bit);
                ef17.setImageBitmap(Edit_bit);
                ef18.setImageBitmap(Edit_bit);
                ef19.setImageBitmap(Edit_bit);

                // If the effect list is already showing, a repeat tap leaves it open and only
                // hides the background list.
                if (ll_effect_list.getVisibility() == View.VISIBLE) {

                    ll_back_list.setVisibility(View.GONE);
                } else {
                    ll_effect_list.setVisibility(View.VISIBLE);

                    ll_back_list.setVisibility(View.GONE);
                }
                break;
            case R.id.ef_original:
                // Filters are applied to view1, the shown photo; each click applies one
                // AlriBex_Effects call to it.
                AlriBex_Effects.applyEffectNone(view1);
                break;
            case R.id.ef1:
                AlriBex_Effects.applyEffect1(view1);
                break;
            case R.id.ef2:
                AlriBex_Effects.applyEffect2(view1);
                break;
            case R.id.ef3:
                AlriBex_Effects.applyEffect3(view1);
                break;
            case R.id.ef4:
                AlriBex_Effects.applyEffect4(view1);
                break;
            case R.id.ef5:
                AlriBex_Effects.applyEffect5(view1);
                break;
            case R.id.ef6:
                AlriBex_Effects.applyEffect6(view1);
                break;
            case R.id.ef7:
                AlriBex_Effects.applyEffect7(view1);
                break;
            case R.id.ef8:
                AlriBex_Effects.applyEffect8(view1);
                break;
            case R.id.ef9:
                AlriBex_Effects.applyEffect9(view1);
                break;
            case R.id.ef10:
                AlriBex_Effects.applyEffect10(view1);
                break;
            case R.id.ef11:
                AlriBex_Effects.applyEffect11(view1);
                break;
            case R.id.ef12:
                AlriBex_Effects.applyEffect12(view1);
                break;
            case R.id.ef13:
                AlriBex_Effects.applyEffect13(view1);
                break;
            case R.id.ef14:
                AlriBex_Effects.applyEffect14(view1);
                break;
            case R.id.ef15:
                AlriBex_Effects.applyEffect15(view1);
                break;
            case R.id.ef16:
                AlriBex_Effects.applyEffect16(view1);
                break;
            case R.id.ef17:
                AlriBex_Effects.applyEffect17(view1);
                break;
            case R.id.ef18:
                AlriBex_Effects.applyEffect18(view1);
                break;
            case R.id.ef19:
                AlriBex_Effects.applyEffect19(view1);
                break;
            case R.id.ll_Flip:
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                strickergrid.setVisibility(View.GONE);
                ll_back_list.setVisibility(View.GONE);
                ll_effect_list.setVisibility(View.GONE);
                // Rotating by 180 degrees about the Y axis mirrors view1 on screen; 360 brings it
                // back to the unflipped look, and the bitmap itself is never changed.
                if (flagForFlip) {
                    view1.setRotationY(180);
                    flagForFlip = false;
                } else {
                    view1.setRotationY(360);
                    flagForFlip = true;
                }
                break;
        }
    }

    /**
     * Renders the whole view, background and stickers included, into a new ARGB_8888 bitmap the
     * size of the view and then trims transparent margins; the view must already have a non-zero
     * size, or createBitmap throws.
     */
    private Bitmap getbitmap(View frm) {
        Bitmap frm_bitmap = Bitmap.createBitmap(frm.getWidth(), frm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas frm_canvas = new Canvas(frm_bitmap);
        frm.draw(frm_canvas);
        return CropBitmapTransparency(frm_bitmap);

    }

    // Crops the bitmap to the bounding box of its non-transparent pixels; null if there are none.
    Bitmap CropBitmapTransparency(Bitmap bmp) {
        // Scans every pixel once with getPixel and tracks the smallest and largest x and y whose
        // alpha is above 0.
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        Bitmap b;
        // The minimums start at the full size and the maximums at -1, so the first visible pixel
        // sets all four bounds.
        int smallX, largeX = -1, smallY, largeY = -1;
        smallX = imgWidth;
        smallY = imgHeight;

        for (int i = 0; i < bmp.getHeight(); i++) {
            for (int j = 0; j < bmp.getWidth(); j++) {

                // Alpha is the top byte of the packed ARGB int, obtained by shifting right 24 bits
                // and masking to 0 to 255.
                int A = (bmp.getPixel(j, i) >> 24) & 0xff;
                if (A > 0) {
                    if (smallX > j) {
                        smallX = j;
                    }
                    if (largeX < j) {
                        largeX = j;
                    }
                    if (smallY > i) {
                        smallY = i;
                    }
                    if (largeY < i) {
                        largeY = i;
                    }

                }
            }
        }
        // With no visible pixel, largeX stays -1 below smallX and null is returned. Example: in a
        // 4 x 3 bitmap whose only visible pixels are (1,1) and (2,1), the bounds are x 1 to 2 and
        // y 1 to 1, giving a 2 x 1 crop starting at (1,1).
        if (largeX < smallX || largeY < smallY) {
            b = null;
        } else {
            b = Bitmap.createBitmap(bmp, smallX, smallY, ((largeX - smallX) + 1),
                    (largeY - smallY) + 1);
        }
        return b;
    }


}
