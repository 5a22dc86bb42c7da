/*
 * Lets the user decorate the photo held in AlriBex_MainActivity.finalEditedBitmapImage, then saves
 * the result as a PNG and opens the share screen. Image stickers picked from a drawable grid go
 * onto frm_Main and into mViews. Text is styled live in txt_preview, drawn into a bitmap and
 * placed on fl_Sticker as a text StickerView in mViews1. Its settings go into the shared
 * AlriBex_Constant.mTextDetailArray under a "T" tag, so a tap on the sticker can reopen them.
 * Every control writes the style fields, and displayPreviewText reads them all. Saving runs from
 * an interstitial callback into SaveImageTask, which hands the file path on through
 * AlriBex_Global._url.
 */
package com.alribex.autophotocut.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alribex.autophotocut.Adapter.AlriBex_ColorAdapter;
import com.alribex.autophotocut.Adapter.AlriBex_StickerAdapter;
import com.alribex.autophotocut.Adapter.AlriBex_TextGradientAdapter;
import com.alribex.autophotocut.Adapter.AlriBex_TextPatternAdapter;
import com.alribex.autophotocut.Adapter.AlriBex_TextStyleAdapter;
import com.alribex.autophotocut.MoreApp.AlriBex_loadintertialads;
import com.alribex.autophotocut.R;
import com.alribex.autophotocut.Sticker.StickerView;
import com.alribex.autophotocut.Utils.AlriBex_Constant;
import com.alribex.autophotocut.Utils.AlriBex_CustomTextView;
import com.alribex.autophotocut.Utils.AlriBex_TextDetails;
import com.alribex.autophotocut.Utils.AlriBex_comman;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;

/**
 * One onClick serves the back, save, text, sticker, cancel and done controls and taps on frm_Main.
 * onCreate and bindView register this activity as the listener for each of those ids, and a case
 * only runs for an id registered there.
 */
public class AlriBex_PhotoEditingActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int REQUEST_READ_LOCATION = 0;
    /**
     * Written on the UI thread by SaveImageTask.onPreExecute and read by saveImage on the worker
     * thread. Being static, it keeps the last drawn frame after this activity is gone, until the
     * next save replaces it.
     */
    public static Bitmap bmpFinalSave;
    /**
     * Drawable ids of the sticker choices in grid order; a click at grid position i adds the
     * sticker whose id is at index i.
     */
    ArrayList<Integer> arrayList6;
    EditText edt_txt_text;
    private FrameLayout fl_Sticker;
    FrameLayout frm_Main;
    GridView grid_text_color;
    GridView grid_text_gradient;
    GridView grid_text_pattern;
    GridView grid_text_shadow_color;
    GridView grid_text_styles;
    private AlriBex_CustomTextView ic_back;
    private int initColor;
    AVLoadingIndicatorView img_save_loader;
    private LinearLayout llSticker;
    private LinearLayout llText;
    LinearLayout ll_txt_tools;
    /**
     * Image sticker now in edit mode, or null until the first image sticker is added;
     * setCurrentEdit and the sticker's onEdit move edit mode from one image sticker to another.
     */
    private StickerView mCurrentView;
    /**
     * Text sticker now in edit mode, kept apart from mCurrentView; setCurrentEdit1 switches it.
     */
    com.alribex.autophotocut.TextSticker.StickerView mCurrentView1;
    /**
     * Image sticker views in drawing order; onTop moves an entry to the end at the same time as it
     * moves the view to the top of frm_Main.
     */
    private ArrayList<View> mViews;
    /**
     * Text sticker views on fl_Sticker; addPhotoView and the delete handler find views in this
     * list by their tag.
     */
    private ArrayList<View> mViews1;
    /**
     * The LayoutParams object of frm_Main itself, made square in onCreate and handed to new
     * sticker views, so each sticker view gets the frame's width and height.
     */
    ViewGroup.LayoutParams params;
    private ImageView orgImage;
    private AlriBex_CustomTextView save;
    SeekBar seekbar_txt_opacity;
    SeekBar seekbar_txt_shadow;
    SeekBar seekbar_txt_size;
    private GridView strickergrid;
    TextView txt_preview;
    /**
     * Tag of the text sticker being edited, or null when Done should add a new text. A tap on a
     * text sticker sets it; the text button and deleting that sticker clear it.
     */
    String tag_edited;
    String text_data;
    /**
     * The tool icon now marked selected and its index; fillUpTextToolsIcons marks the icon at this
     * index, so the first tool starts selected.
     */
    View grid_previous_text = null;
    int grid_previous_text_index = 0;
    /**
     * Fill mode of the text: "color", "gradient" or "pattern". displayPreviewText picks the paint
     * by it, and createTextImage stores it with the text.
     */
    String textColor = "color";
    /**
     * Alpha of the preview, taken from the opacity bar's progress divided by 10, so progress 7
     * gives 0.7.
     */
    float opacity = 1.0f;
    /**
     * These three are grid positions used as indexes into AlriBex_Constant.gradient, font_name and
     * txt_pattern, in that order, and each starts at the first entry.
     */
    int font_gradient = 0;
    int font_index = 0;
    int font_pattern = 0;
    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels; the size bar writes its
     * progress here unchanged.
     */
    int font_size = 30;
    /**
     * Shadow offset in pixels, used for both x and y, so 5 moves the shadow 5 pixels right and 5
     * pixels down.
     */
    float distance = 1.0f;
    int txt_added_color = Color.BLACK;
    /**
     * Starts as white with alpha 0, a fully clear shadow, so no shadow shows until the shadow grid
     * sets another colour.
     */
    int txt_added_shadow_color = Color.argb(0, Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE));

    /**
     * onPreExecute draws the frame, doInBackground writes it on a worker thread, and onPostExecute
     * opens the share screen. AsyncTask needs execute called on the UI thread, and one instance
     * can run only once, so each save makes a new task.
     */
    public class SaveImageTask extends AsyncTask<String, Integer, Bitmap> {

        @Override
        protected void onPreExecute() {
            AlriBex_PhotoEditingActivity.this.img_save_loader.show();
            // The frame is drawn here, on the UI thread, while its views stand still; the
            // background thread only writes this bitmap.
            AlriBex_PhotoEditingActivity.bmpFinalSave = AlriBex_PhotoEditingActivity.this.getbitmap(AlriBex_PhotoEditingActivity.this.frm_Main);
        }

        @Override
        protected Bitmap doInBackground(String... strArr) {
            // saveImage writes the file and sets AlriBex_Global._url as a side effect, or null
            // when the write fails; its returned File is not used.
            AlriBex_PhotoEditingActivity.this.saveImage();
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The loader is hidden before the result is checked, so it also goes away when the
            // save fails.
            AlriBex_PhotoEditingActivity.this.img_save_loader.hide();
            // _url is static and can hold the path of an earlier save, but saveImage sets it
            // before writing and resets it to null on a failed write, so an old path is replaced.
            if (AlriBex_Global._url == null) {
                Toast.makeText(AlriBex_PhotoEditingActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // doInBackground returns null, so the bitmap argument here is always null. The static
            // field still holds the frame that onPreExecute drew and saveImage wrote, for the next
            // screen.
            Intent intent = new Intent(AlriBex_PhotoEditingActivity.this, AlriBex_ShareImageActivity.class);
            // The share screen gets the path string under the key "imgPath".
            intent.putExtra("imgPath", AlriBex_Global._url);
            AlriBex_PhotoEditingActivity.this.startActivity(intent);
        }
    }

    static {
        // Loads the native library when the class is first initialised; if the library cannot be
        // found, an UnsatisfiedLinkError stops the class from loading.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initColor = getResources().getColor(R.color.white);
        // The layout must be set before bindView and the lookups below, since they all find views
        // in it.
        setContentView(R.layout.activity_image_editing);
        this.mViews = new ArrayList<>();
        this.mViews1 = new ArrayList<>();
        // bindView assigns frm_Main, which the sizing below reads, so it has to run first.
        bindView();
        AlriBex_loadintertialads.getInstance().loadintertialads(this);
        AlriBex_loadintertialads.getInstance().banner(this, (LinearLayout) findViewById(R.id.banner_container3));
        // Width and height both take the screen width, so the frame is square: a width of 1080
        // gives a 1080 by 1080 frame.
        this.params = this.frm_Main.getLayoutParams();
        this.params.width = AlriBex_comman.GetScreenWidth(this);
        this.params.height = AlriBex_comman.GetScreenWidth(this);
        this.frm_Main.setLayoutParams(this.params);
        findViewById(R.id.btn_cancel_text).setOnClickListener(this);
        findViewById(R.id.txt_done).setOnClickListener(this);
        this.grid_text_styles = (GridView) findViewById(R.id.grid_text_styles);
        this.grid_text_color = (GridView) findViewById(R.id.grid_text_color);
        this.grid_text_shadow_color = (GridView) findViewById(R.id.grid_text_shadow_color);
        this.grid_text_gradient = (GridView) findViewById(R.id.grid_text_gradient);
        this.grid_text_pattern = (GridView) findViewById(R.id.grid_text_pattern);
        this.ll_txt_tools = (LinearLayout) findViewById(R.id.ll_txt_tools);
        this.seekbar_txt_shadow = (SeekBar) findViewById(R.id.seekbar_txt_shadow);
        this.seekbar_txt_opacity = (SeekBar) findViewById(R.id.seekbar_txt_opacity);
        this.seekbar_txt_size = (SeekBar) findViewById(R.id.seekbar_txt_size);
        // Each bar listener below writes one style field and then redraws the preview, so the
        // preview follows every change of a bar.
        this.seekbar_txt_shadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                AlriBex_PhotoEditingActivity.this.distance = (float) i;
                AlriBex_PhotoEditingActivity.this.displayPreviewText();
            }
        });
        this.seekbar_txt_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                AlriBex_PhotoEditingActivity.this.opacity = ((float) i) / 10.0f;
                AlriBex_PhotoEditingActivity.this.displayPreviewText();
            }
        });
        this.seekbar_txt_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            // Progress goes straight into font_size, so progress 30 gives the same size as the
            // starting value.
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                AlriBex_PhotoEditingActivity.this.font_size = i;
                AlriBex_PhotoEditingActivity.this.displayPreviewText();
            }
        });
        this.edt_txt_text = (EditText) findViewById(R.id.edt_txt_text);
        this.txt_preview = (TextView) findViewById(R.id.txt_preview);
        this.edt_txt_text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Each keystroke redraws the preview, so txt_preview holds the same text that
            // createTextImage later draws.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                AlriBex_PhotoEditingActivity.this.displayPreviewText();
            }
        });
        // Builds the row of text tool icons that switch between the panels set up below.
        fillUpTextToolsIcons();
        this.grid_text_styles.setAdapter(new AlriBex_TextStyleAdapter(this, this));
        this.grid_text_styles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                AlriBex_PhotoEditingActivity.this.font_index = i;
                AlriBex_PhotoEditingActivity.this.displayPreviewText();
            }
        });
        // One adapter serves both the text colour grid and the shadow colour grid, so both show
        // the same list, and both click handlers read AlriBex_Constant.color at the clicked
        // position.
        AlriBex_ColorAdapter alriBex_ColorAdapter = new AlriBex_ColorAdapter(this, this);
        this.grid_text_color.setAdapter(alriBex_ColorAdapter);
        this.grid_text_shadow_color.setAdapter(alriBex_ColorAdapter);
        this.grid_text_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The grid position indexes AlriBex_Constant.color directly, so the
                // adapter must list colours in the same order as that array. Choosing a colour
                // also switches the fill mode back to plain colour.
                AlriBex_PhotoEditingActivity.this.txt_added_color = AlriBex_Constant.color[i];
                AlriBex_PhotoEditingActivity.this.textColor = "color";
                AlriBex_PhotoEditingActivity.this.displayPreviewText();
            }
        });
        this.grid_text_shadow_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Unlike the text colour grid, this leaves textColor as it is, so a gradient or
                // pattern fill stays in place.
                AlriBex_PhotoEditingActivity.this.txt_added_shadow_color = AlriBex_Constant.color[i];
                AlriBex_PhotoEditingActivity.this.displayPreviewText();
            }
        });
        this.grid_text_gradient.setAdapter(new AlriBex_TextGradientAdapter(this, this));
        this.grid_text_gradient.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The last plain colour stays in txt_added_color but is not drawn while the
                // gradient mode holds.
                AlriBex_PhotoEditingActivity.this.font_gradient = i;
                AlriBex_PhotoEditingActivity.this.textColor = "gradient";
                AlriBex_PhotoEditingActivity.this.displayPreviewText();
            }
        });
        this.grid_text_pattern.setAdapter(new AlriBex_TextPatternAdapter(this));
        this.grid_text_pattern.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Works like the gradient grid, for the pattern images.
                AlriBex_PhotoEditingActivity.this.font_pattern = i;
                AlriBex_PhotoEditingActivity.this.textColor = "pattern";
                AlriBex_PhotoEditingActivity.this.displayPreviewText();
            }
        });
    }

    /**
     * Finds and wires the sticker grid, the toolbar buttons, the two frames and the loader.
     * setarraylist6 must run before s6call, which hands arrayList6 to the sticker adapter.
     */
    private void bindView() {
        this.strickergrid = (GridView) findViewById(R.id.strickergrid);
        setarraylist6();
        this.ic_back = (AlriBex_CustomTextView) findViewById(R.id.ic_back);
        this.ic_back.setOnClickListener(this);
        s6call();
        this.save = (AlriBex_CustomTextView) findViewById(R.id.save);
        this.save.setOnClickListener(this);
        this.llText = (LinearLayout) findViewById(R.id.ll_text);
        this.llText.setOnClickListener(this);
        this.frm_Main = (FrameLayout) findViewById(R.id.frm_Main);
        this.frm_Main.setOnClickListener(this);
        // The drawing cache is enabled and built once here; saving does not read it, because
        // getbitmap draws the frame again into a new bitmap.
        this.frm_Main.setDrawingCacheEnabled(true);
        // The frame is measured and laid out at its natural size, so a drawing cache can be built
        // before the first real layout pass.
        this.frm_Main.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        this.frm_Main.layout(0, 0, this.frm_Main.getMeasuredWidth(), this.frm_Main.getMeasuredHeight());
        this.frm_Main.buildDrawingCache(true);
        this.llSticker = (LinearLayout) findViewById(R.id.ll_sticker);
        this.llSticker.setOnClickListener(this);
        this.fl_Sticker = (FrameLayout) findViewById(R.id.fl_Sticker);
        this.orgImage = (ImageView) findViewById(R.id.org_Img);
        // Shows the bitmap held in a static field of AlriBex_MainActivity. That field
        // must be filled before this activity starts.
        this.orgImage.setImageBitmap(AlriBex_MainActivity.finalEditedBitmapImage);
        this.img_save_loader = (AVLoadingIndicatorView) findViewById(R.id.img_save_loader);
    }

    @Override
    public void onBackPressed() {
        // Back closes the sticker grid first, then the text panel. Only when neither is open does
        // it start AlriBex_MainActivity with request code 1, which leaves this activity on the
        // back stack.
        if (this.strickergrid.getVisibility() == View.VISIBLE) {
            this.strickergrid.setVisibility(View.GONE);
        } else if (findViewById(R.id.include_text).getVisibility() == View.VISIBLE) {
            findViewById(R.id.include_text).setVisibility(View.GONE);
        } else {
            startActivityForResult(new Intent(this, AlriBex_MainActivity.class), 1);
        }
    }

    @Override
    public void onClick(View view) {
        View view2;
        int id = view.getId();
        // A tap on frm_Main skips the switch and falls to the end, which hides the sticker grid
        // and ends edit mode on the image sticker.
        if (id != R.id.frm_Main) {
            switch (id) {
                // Cancel hides the text panel and adds nothing; tag_edited is left as it is.
                case R.id.btn_cancel_text:
                    view2 = findViewById(R.id.include_text);
                    view2.setVisibility(View.GONE);
                    return;
                case R.id.ic_back:
                    onBackPressed();
                    break;
                case R.id.ll_sticker:
                    // Opening the sticker grid closes the text panel, and the ll_text case does
                    // the reverse, so after either tap at most one of the two is open.
                    view2 = this.strickergrid;
                    view2.setVisibility(View.VISIBLE);
                    findViewById(R.id.include_text).setVisibility(View.GONE);
                    StickerView stickerView = this.mCurrentView;
                    if (stickerView != null) {
                        stickerView.setInEdit(false);
                        break;
                    }
                    break;
                case R.id.ll_text:
                    // A new text begins here; only a tap on a text sticker makes an edit.
                    this.tag_edited = null;
                    this.strickergrid.setVisibility(View.GONE);
                    findViewById(R.id.include_text).setVisibility(View.VISIBLE);
                    StickerView stickerView2 = this.mCurrentView;
                    if (stickerView2 != null) {
                        stickerView2.setInEdit(false);
                        break;
                    }
                    break;
                case R.id.save:
                    // Save closes the grid and ends edit mode on the current image and text
                    // stickers, so neither is in edit mode when onPreExecute draws the frame.
                    this.strickergrid.setVisibility(View.GONE);
                    StickerView stickerView3 = this.mCurrentView;
                    if (stickerView3 != null) {
                        stickerView3.setInEdit(false);
                    }
                    com.alribex.autophotocut.TextSticker.StickerView stickerView4 = this.mCurrentView1;
                    if (stickerView4 != null) {
                        stickerView4.setInEdit(false);
                    }
                    // SaveImageTask is started only from this callback, so saving waits until the
                    // ad helper calls callbackCall.
                    AlriBex_loadintertialads.getInstance().displayInterstitial(this, new AlriBex_loadintertialads.MyCallback() {
                        public void callbackCall() {
                            new SaveImageTask().execute(new String[0]);
                        }
                    });
                    break;
                case R.id.txt_done:
                    // equalsIgnoreCase("") matches only the empty string, so text made only of
                    // spaces passes and is drawn.
                    if (this.edt_txt_text.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(this, "Please Enter Text!!", Toast.LENGTH_SHORT).show();
                    } else {
                        // createTextImage draws txt_preview as it stands, not the EditText; the
                        // text watcher keeps the two in step.
                        createTextImage(this.edt_txt_text.getText().toString());
                        findViewById(R.id.include_text).setVisibility(View.GONE);
                    }
                    break;
                default:
                    return;
            }
            return;
        }
        this.strickergrid.setVisibility(View.GONE);
        StickerView stickerView5 = this.mCurrentView;
        if (stickerView5 != null) {
            stickerView5.setInEdit(false);
        }
    }

    /**
     * Asks the media scanner, by broadcast, to scan the single file at the given path; the string
     * is read as a file system path, not as a URI.
     */
    private static void refreshGallery(String str, Context context) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(str)));
        context.sendBroadcast(intent);
    }

    /**
     * Draws the view and its children into a new ARGB_8888 bitmap of the view's current size.
     * Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0, so the view
     * must already be laid out. A 1080 by 1080 frame takes 1080 × 1080 × 4 = 4,665,600 bytes.
     */
    private Bitmap getbitmap(View view) {
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    /**
     * Writes the frame that onPreExecute drew from frm_Main under the edit folder on external
     * storage. The file name comes from the time to the second, so two saves within one
     * second use the same name; the older file is deleted first.
     */
    private File saveImage() {
        // The bitmap comes from the static field, not a parameter, so onPreExecute must have set
        // it; a null here throws inside the try below and ends as a failed save.
        Bitmap createBitmap = bmpFinalSave;
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File file = new File(externalStorageDirectory.getAbsolutePath() + "/" + AlriBex_Global.Edit_Folder_name);
        // A folder that already exists or cannot be made is not reported here; in the second case
        // opening the stream below fails and the save ends as failed.
        file.mkdirs();
        // The name is the local date and time as eight digits, an underscore and six digits,
        // followed by ".png".
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File file2 = new File(file, name);
        // The path is built from the same parts as file2 and is set before the write, so
        // onPostExecute can read it; the catch below clears it again.
        AlriBex_Global._url = externalStorageDirectory.getAbsolutePath() + "/" + AlriBex_Global.Edit_Folder_name + "/" + name;
        if (file2.exists()) {
            file2.delete();
        }
        // try-with-resources closes the stream on both paths, and the catch also gets an exception
        // thrown while the stream is being opened.
        try (OutputStream fileOutputStream = new FileOutputStream(file2)) {
            // PNG is lossless, so the quality value 100 has no effect on the output. compress
            // reports a failed write by returning false.
            if (!createBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                throw new IOException("PNG not written");
            }
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing whole was written, so no path is handed on and no part file stays.
            file2.delete();
            AlriBex_Global._url = null;
            return null;
        }
        // API 19 and later get a scan request for the storage root; older versions get
        // MEDIA_MOUNTED for the root instead.
        if (Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            sendBroadcast(intent);
        } else {
            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
        // Then the new file itself is scanned, and refreshGallery sends the same request once more
        // for the same path.
        Intent intent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        sendBroadcast(intent2.setData(Uri.fromFile(new File(file2.getAbsolutePath()))));
        refreshGallery(AlriBex_Global._url, this);
        return file2;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates an image sticker from a drawable id, adds it to frm_Main with the frame's params and
     * to mViews, and makes it the sticker in edit mode.
     */
    private void addStickerView(int i) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(i);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            // Moves the sticker to the end of mViews and of frm_Main's children, so it is drawn on
            // top.
            public void onTop(StickerView stickerView) {
                int indexOf = AlriBex_PhotoEditingActivity.this.mViews.indexOf(stickerView);
                if (indexOf != AlriBex_PhotoEditingActivity.this.mViews.size() - 1) {
                    AlriBex_PhotoEditingActivity.this.mViews.add(AlriBex_PhotoEditingActivity.this.mViews.remove(indexOf));
                    AlriBex_PhotoEditingActivity.this.frm_Main.removeView(stickerView);
                    AlriBex_PhotoEditingActivity.this.frm_Main.addView(stickerView, AlriBex_PhotoEditingActivity.this.params);
                }
            }

            // Moves edit mode from the current image sticker to the one that was tapped.
            public void onEdit(StickerView stickerView) {
                AlriBex_PhotoEditingActivity.this.mCurrentView.setInEdit(false);
                AlriBex_PhotoEditingActivity.this.mCurrentView = stickerView;
                AlriBex_PhotoEditingActivity.this.mCurrentView.setInEdit(true);
            }

            // The sticker leaves both mViews and frm_Main, so the two stay matched.
            public void onDeleteClick() {
                AlriBex_PhotoEditingActivity.this.mViews.remove(stickerView);
                AlriBex_PhotoEditingActivity.this.frm_Main.removeView(stickerView);
            }
        });
        // addView appends the sticker as the frame's last child, so a new sticker draws above the
        // ones added before it.
        this.frm_Main.addView(stickerView, this.params);
        this.mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Ends edit mode on the previous image sticker, if there is one, and starts it on the given
     * sticker, so this path leaves one image sticker in edit mode.
     */
    private void setCurrentEdit(StickerView stickerView) {
        StickerView stickerView2 = this.mCurrentView;
        if (stickerView2 != null) {
            stickerView2.setInEdit(false);
        }
        this.mCurrentView = stickerView;
        this.mCurrentView.setInEdit(true);
    }

    /**
     * Does the same as setCurrentEdit, for text stickers and mCurrentView1.
     */
    private void setCurrentEdit1(com.alribex.autophotocut.TextSticker.StickerView stickerView) {
        com.alribex.autophotocut.TextSticker.StickerView stickerView2 = this.mCurrentView1;
        if (stickerView2 != null) {
            stickerView2.setInEdit(false);
        }
        this.mCurrentView1 = stickerView;
        this.mCurrentView1.setInEdit(true);
    }

    /**
     * Fills the sticker list with drawable ids; the grid shows them in this order.
     */
    private void setarraylist6() {
        this.arrayList6 = new ArrayList<>();
        this.arrayList6.add(Integer.valueOf(R.drawable.a1));
        this.arrayList6.add(Integer.valueOf(R.drawable.a2));
        this.arrayList6.add(Integer.valueOf(R.drawable.a3));
        this.arrayList6.add(Integer.valueOf(R.drawable.a5));
        this.arrayList6.add(Integer.valueOf(R.drawable.a6));
        this.arrayList6.add(Integer.valueOf(R.drawable.a7));
        this.arrayList6.add(Integer.valueOf(R.drawable.a8));
        this.arrayList6.add(Integer.valueOf(R.drawable.a9));
        this.arrayList6.add(Integer.valueOf(R.drawable.a10));
        this.arrayList6.add(Integer.valueOf(R.drawable.a11));
        this.arrayList6.add(Integer.valueOf(R.drawable.a12));
        this.arrayList6.add(Integer.valueOf(R.drawable.a13));
        this.arrayList6.add(Integer.valueOf(R.drawable.a14));
        this.arrayList6.add(Integer.valueOf(R.drawable.a15));
        this.arrayList6.add(Integer.valueOf(R.drawable.a16));
        this.arrayList6.add(Integer.valueOf(R.drawable.a17));
        this.arrayList6.add(Integer.valueOf(R.drawable.a18));
        this.arrayList6.add(Integer.valueOf(R.drawable.a19));
        this.arrayList6.add(Integer.valueOf(R.drawable.a20));
        this.arrayList6.add(Integer.valueOf(R.drawable.a21));
        this.arrayList6.add(Integer.valueOf(R.drawable.a22));
        this.arrayList6.add(Integer.valueOf(R.drawable.a23));
        this.arrayList6.add(Integer.valueOf(R.drawable.a24));
        this.arrayList6.add(Integer.valueOf(R.drawable.a25));
        this.arrayList6.add(Integer.valueOf(R.drawable.a26));
        this.arrayList6.add(Integer.valueOf(R.drawable.a27));
        this.arrayList6.add(Integer.valueOf(R.drawable.a21));
        this.arrayList6.add(Integer.valueOf(R.drawable.a29));
        this.arrayList6.add(Integer.valueOf(R.drawable.a30));
        this.arrayList6.add(Integer.valueOf(R.drawable.a31));
        this.arrayList6.add(Integer.valueOf(R.drawable.a32));
        this.arrayList6.add(Integer.valueOf(R.drawable.a34));
        this.arrayList6.add(Integer.valueOf(R.drawable.a35));
        this.arrayList6.add(Integer.valueOf(R.drawable.a36));
        this.arrayList6.add(Integer.valueOf(R.drawable.a37));
        this.arrayList6.add(Integer.valueOf(R.drawable.a38));
        this.arrayList6.add(Integer.valueOf(R.drawable.a39));
        this.arrayList6.add(Integer.valueOf(R.drawable.a40));
        this.arrayList6.add(Integer.valueOf(R.drawable.a41));
        this.arrayList6.add(Integer.valueOf(R.drawable.a44));
        this.arrayList6.add(Integer.valueOf(R.drawable.a45));
        this.arrayList6.add(Integer.valueOf(R.drawable.a46));
        this.arrayList6.add(Integer.valueOf(R.drawable.a47));
        this.arrayList6.add(Integer.valueOf(R.drawable.a48));
        this.arrayList6.add(Integer.valueOf(R.drawable.a49));
        this.arrayList6.add(Integer.valueOf(R.drawable.a50));
        this.arrayList6.add(Integer.valueOf(R.drawable.a51));
        this.arrayList6.add(Integer.valueOf(R.drawable.a52));
        this.arrayList6.add(Integer.valueOf(R.drawable.a53));
        this.arrayList6.add(Integer.valueOf(R.drawable.a54));
        this.arrayList6.add(Integer.valueOf(R.drawable.a55));
        this.arrayList6.add(Integer.valueOf(R.drawable.a56));
        this.arrayList6.add(Integer.valueOf(R.drawable.a57));
        this.arrayList6.add(Integer.valueOf(R.drawable.a58));
        this.arrayList6.add(Integer.valueOf(R.drawable.a59));
        this.arrayList6.add(Integer.valueOf(R.drawable.a60));
        this.arrayList6.add(Integer.valueOf(R.drawable.a61));
        this.arrayList6.add(Integer.valueOf(R.drawable.a62));
        this.arrayList6.add(Integer.valueOf(R.drawable.a63));
        this.arrayList6.add(Integer.valueOf(R.drawable.a65));
        this.arrayList6.add(Integer.valueOf(R.drawable.a66));
        this.arrayList6.add(Integer.valueOf(R.drawable.a67));
        this.arrayList6.add(Integer.valueOf(R.drawable.a68));
        this.arrayList6.add(Integer.valueOf(R.drawable.a69));
        this.arrayList6.add(Integer.valueOf(R.drawable.a70));
        this.arrayList6.add(Integer.valueOf(R.drawable.a71));
        this.arrayList6.add(Integer.valueOf(R.drawable.a72));
        this.arrayList6.add(Integer.valueOf(R.drawable.a73));
        this.arrayList6.add(Integer.valueOf(R.drawable.a75));
        this.arrayList6.add(Integer.valueOf(R.drawable.a76));
        this.arrayList6.add(Integer.valueOf(R.drawable.a77));
        this.arrayList6.add(Integer.valueOf(R.drawable.a78));
        this.arrayList6.add(Integer.valueOf(R.drawable.a79));
        this.arrayList6.add(Integer.valueOf(R.drawable.a80));
        this.arrayList6.add(Integer.valueOf(R.drawable.a81));
        this.arrayList6.add(Integer.valueOf(R.drawable.a82));
        this.arrayList6.add(Integer.valueOf(R.drawable.a83));
    }

    /**
     * Connects the sticker grid to arrayList6; a click hides the grid and adds the chosen sticker.
     * bindView calls this while mCurrentView is still null, so the edit reset at the end does
     * nothing there.
     */
    private void s6call() {
        this.strickergrid.setAdapter(new AlriBex_StickerAdapter(this, this.arrayList6));
        this.strickergrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                AlriBex_PhotoEditingActivity.this.strickergrid.setVisibility(View.GONE);
                AlriBex_PhotoEditingActivity.this.addStickerView(AlriBex_PhotoEditingActivity.this.arrayList6.get(i).intValue());
            }
        });
        StickerView stickerView = this.mCurrentView;
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
    }

    /**
     * Rebuilds the whole preview from the style fields on each call, so any control can call it
     * after changing one field. The typeface and any gradient or pattern bitmap are loaded again
     * on every call.
     */
    private void displayPreviewText() {
        this.txt_preview.setText(this.edt_txt_text.getText().toString());
        this.txt_preview.setAlpha(this.opacity);
        // font_index comes from the styles grid position, so that grid must not list more entries
        // than AlriBex_Constant.font_name.
        this.txt_preview.setTypeface(Typeface.createFromAsset(getAssets(), AlriBex_Constant.font_name[this.font_index]));
        TextView textView = this.txt_preview;
        float f = this.distance;
        // The blur radius stays at 4; only the offset follows the shadow bar.
        textView.setShadowLayer(4.0f, f, f, this.txt_added_shadow_color);
        this.txt_preview.setTextSize((float) this.font_size);
        // A textColor that matches none of the three values takes no branch, so the paint keeps
        // whatever shader it already had.
        if (this.textColor.equals("color")) {
            // The shader is cleared in colour mode, or a gradient or pattern set earlier would
            // still paint over the plain colour.
            this.txt_preview.getPaint().setShader(null);
            this.txt_preview.setTextColor(this.txt_added_color);
        } else if (this.textColor.equals("gradient")) {
            // The gradient bitmap is repeated in both directions across the text, and the shader
            // fills the glyphs in place of the text colour, which is left unchanged.
            this.txt_preview.getPaint().setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), AlriBex_Constant.gradient[this.font_gradient]), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else if (this.textColor.equals("pattern")) {
            this.txt_preview.getPaint().setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), AlriBex_Constant.txt_pattern[this.font_pattern]), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    /**
     * Builds one tappable icon in ll_txt_tools for each entry of AlriBex_Constant.txt_tools_icons;
     * each icon's tag holds its index. A tap shows the panel for that index and hides the others.
     * removeAllViews runs first, so a second call does not double the row.
     */
    private void fillUpTextToolsIcons() {
        this.ll_txt_tools.removeAllViews();
        for (int i = 0; i < AlriBex_Constant.txt_tools_icons.length; i++) {
            View inflate = getLayoutInflater().inflate(R.layout.text_icon_scroll_layout, null);
            inflate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Reads the index from the tag set further down, so the fourth icon has tag 3
                    // and opens the colour panel.
                    int parseInt = Integer.parseInt(view.getTag().toString());
                    if (AlriBex_PhotoEditingActivity.this.grid_previous_text != null) {
                        AlriBex_PhotoEditingActivity.this.grid_previous_text.setSelected(false);
                    }
                    view.setSelected(true);
                    AlriBex_PhotoEditingActivity.this.grid_previous_text = view;
                    AlriBex_PhotoEditingActivity.this.grid_previous_text_index = parseInt;
                    // Index to panel: 0 text entry, 1 styles, 2 size, 3 colour, 4 gradient, 5
                    // pattern, 6 shadow, 7 alignment. Any other index only moves the selection
                    // mark.
                    switch (parseInt) {
                        case 0:
                            AlriBex_PhotoEditingActivity.this.edt_txt_text.setVisibility(View.VISIBLE);
                            AlriBex_PhotoEditingActivity.this.grid_text_styles.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_gradient.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_pattern.setVisibility(View.GONE);
                            return;
                        case 1:
                            AlriBex_PhotoEditingActivity.this.grid_text_styles.setVisibility(View.VISIBLE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.edt_txt_text.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_gradient.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_pattern.setVisibility(View.GONE);
                            return;
                        case 2:
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_txt_size).setVisibility(View.VISIBLE);
                            AlriBex_PhotoEditingActivity.this.grid_text_styles.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.edt_txt_text.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_gradient.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_pattern.setVisibility(View.GONE);
                            return;
                        case 3:
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_color).setVisibility(View.VISIBLE);
                            AlriBex_PhotoEditingActivity.this.grid_text_styles.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.edt_txt_text.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_gradient.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_pattern.setVisibility(View.GONE);
                            return;
                        case 4:
                            AlriBex_PhotoEditingActivity.this.grid_text_gradient.setVisibility(View.VISIBLE);
                            AlriBex_PhotoEditingActivity.this.grid_text_styles.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.edt_txt_text.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_pattern.setVisibility(View.GONE);
                            return;
                        case 5:
                            AlriBex_PhotoEditingActivity.this.grid_text_pattern.setVisibility(View.VISIBLE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_styles.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.edt_txt_text.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_gradient.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            return;
                        case 6:
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_shadow).setVisibility(View.VISIBLE);
                            AlriBex_PhotoEditingActivity.this.grid_text_styles.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.edt_txt_text.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_gradient.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_alignment).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_pattern.setVisibility(View.GONE);
                            return;
                        case 7:
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_alignment).setVisibility(View.VISIBLE);
                            AlriBex_PhotoEditingActivity.this.grid_text_styles.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_color).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_text_shadow).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.edt_txt_text.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_gradient.setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.ll_txt_size).setVisibility(View.GONE);
                            AlriBex_PhotoEditingActivity.this.grid_text_pattern.setVisibility(View.GONE);
                            return;
                        default:
                            return;
                    }
                }
            });
            // The icon at the remembered index is marked selected as it is built; with
            // grid_previous_text_index at 0, that is the first icon.
            if (i == this.grid_previous_text_index) {
                inflate.setSelected(true);
                this.grid_previous_text = inflate;
            }
            ((ImageView) inflate.findViewById(R.id.img_scroll_sticker_icon)).setImageResource(AlriBex_Constant.txt_tools_icons[i]);
            inflate.setTag(Integer.valueOf(i));
            this.ll_txt_tools.addView(inflate);
        }
    }

    /**
     * Draws txt_preview into a bitmap of its current size and records the style fields in an
     * AlriBex_TextDetails. Without tag_edited it adds a new entry under a new tag; with it, it
     * rewrites the matching entry and reuses the tag, so addPhotoView swaps the old sticker view
     * for the new bitmap. txt_preview must be laid out, or createBitmap throws for a size of 0.
     */
    private void createTextImage(String str) {
        Bitmap createBitmap = Bitmap.createBitmap(this.txt_preview.getWidth(), this.txt_preview.getHeight(), Bitmap.Config.ARGB_8888);
        this.txt_preview.draw(new Canvas(createBitmap));
        AlriBex_TextDetails alriBex_TextDetails = new AlriBex_TextDetails();
        alriBex_TextDetails.color = this.txt_added_color;
        alriBex_TextDetails.text = str;
        alriBex_TextDetails.shadow_color = this.txt_added_shadow_color;
        alriBex_TextDetails.opacity = this.opacity;
        alriBex_TextDetails.space = this.distance;
        alriBex_TextDetails.style = this.font_index;
        alriBex_TextDetails.color_status = this.textColor;
        alriBex_TextDetails.gradient = this.font_gradient;
        alriBex_TextDetails.pattern = this.font_pattern;
        alriBex_TextDetails.font_size = this.font_size;
        // The tag is "T" followed by a number from 0 to 99999, for example "T4821"; onClick checks
        // for the "T" prefix before it looks up the details.
        String tag = "T" + new Random().nextInt(100000);
        // An empty tag_edited counts the same as null, so both add a new entry.
        if (this.tag_edited == null || this.tag_edited.isEmpty()) {
            alriBex_TextDetails.tag = tag;
            AlriBex_Constant.mTextDetailArray.add(alriBex_TextDetails);
        } else {
            // Every entry with the edited tag is updated; if none matches, no details are stored,
            // but the sticker view is still replaced.
            for (AlriBex_TextDetails alriBex_TextDetails2 : AlriBex_Constant.mTextDetailArray) {
                if (this.tag_edited.equals(alriBex_TextDetails2.tag)) {
                    alriBex_TextDetails2.color = this.txt_added_color;
                    alriBex_TextDetails2.text = str;
                    alriBex_TextDetails2.shadow_color = this.txt_added_shadow_color;
                    alriBex_TextDetails2.opacity = this.opacity;
                    alriBex_TextDetails2.space = this.distance;
                    alriBex_TextDetails2.style = this.font_index;
                    alriBex_TextDetails2.color_status = this.textColor;
                    alriBex_TextDetails2.gradient = this.font_gradient;
                    alriBex_TextDetails2.pattern = this.font_pattern;
                    alriBex_TextDetails2.font_size = this.font_size;
                }
            }
            // Reusing the edited tag lets addPhotoView find the old view of this text and drop it.
            tag = this.tag_edited;
        }
        addPhotoView(createBitmap, tag);
    }

    /**
     * Wraps the text bitmap in a text StickerView tagged with str and wires its move-to-top,
     * reopen and delete handlers. It replaces any view already carrying that tag, then adds the
     * new view to fl_Sticker and mViews1 and makes it current.
     */
    private void addPhotoView(Bitmap bitmap, String str) {
        com.alribex.autophotocut.TextSticker.StickerView stickerView = new com.alribex.autophotocut.TextSticker.StickerView(this);
        stickerView.setIsText(false);
        stickerView.setBitmap(bitmap);
        // The view tag is how the click and delete handlers find this view's AlriBex_TextDetails
        // entry.
        stickerView.setTag(str);
        stickerView.setOperationListener(new com.alribex.autophotocut.TextSticker.StickerView.OperationListener() {
            public void onTop(com.alribex.autophotocut.TextSticker.StickerView stickerView) {
            }

            // A text sticker that is not already last is brought to the top of fl_Sticker and the
            // end of mViews1 and made current; one already on top is left as it is.
            public void onEdit(com.alribex.autophotocut.TextSticker.StickerView stickerView) {
                int indexOf = AlriBex_PhotoEditingActivity.this.mViews1.indexOf(stickerView);
                if (indexOf != AlriBex_PhotoEditingActivity.this.mViews1.size() - 1) {
                    com.alribex.autophotocut.TextSticker.StickerView stickerView2 = (com.alribex.autophotocut.TextSticker.StickerView) AlriBex_PhotoEditingActivity.this.mViews1.remove(indexOf);
                    AlriBex_PhotoEditingActivity.this.fl_Sticker.removeView(stickerView2);
                    // Removing and re-adding the view appends it as the last child, so it draws
                    // above the other text stickers. It is added without params, so it keeps the
                    // LayoutParams it already had.
                    AlriBex_PhotoEditingActivity.this.fl_Sticker.addView(stickerView2);
                    AlriBex_PhotoEditingActivity.this.mViews1.add(AlriBex_PhotoEditingActivity.this.mViews1.size(), stickerView2);
                    AlriBex_PhotoEditingActivity.this.setCurrentEdit1(stickerView);
                }
            }

            // Text stickers are tagged "T..."; tapping one loads its saved settings back into the text editor.
            public void onClick(com.alribex.autophotocut.TextSticker.StickerView stickerView) {
                String tag = stickerView.getTag().toString();
                // Reopening a text ends edit mode on the image sticker, not on any text sticker.
                if (AlriBex_PhotoEditingActivity.this.mCurrentView != null) {
                    AlriBex_PhotoEditingActivity.this.mCurrentView.setInEdit(false);
                }
                if (tag.startsWith("T")) {
                    for (AlriBex_TextDetails alriBex_TextDetails : AlriBex_Constant.mTextDetailArray) {
                        if (tag.equals(alriBex_TextDetails.tag)) {
                            AlriBex_PhotoEditingActivity.this.tag_edited = tag;
                            AlriBex_PhotoEditingActivity.this.findViewById(R.id.include_text).setVisibility(View.VISIBLE);
                            for (AlriBex_TextDetails alriBex_TextDetails2 : AlriBex_Constant.mTextDetailArray) {
                                if (tag.equals(alriBex_TextDetails2.tag)) {
                                    AlriBex_PhotoEditingActivity.this.distance = alriBex_TextDetails2.space;
                                    AlriBex_PhotoEditingActivity.this.opacity = alriBex_TextDetails2.opacity;
                                    AlriBex_PhotoEditingActivity.this.txt_added_color = alriBex_TextDetails2.color;
                                    AlriBex_PhotoEditingActivity.this.txt_added_shadow_color = alriBex_TextDetails2.shadow_color;
                                    AlriBex_PhotoEditingActivity.this.font_index = alriBex_TextDetails2.style;
                                    // setText fires the text watcher, and each setProgress can
                                    // fire its bar's listener; these redraw the preview before the
                                    // gradient, pattern and mode are restored. The
                                    // displayPreviewText call at the end draws it again with every
                                    // field in place.
                                    AlriBex_PhotoEditingActivity.this.edt_txt_text.setText(alriBex_TextDetails2.text);
                                    // Opacity goes back to a bar position by multiplying by 10 and
                                    // casting to int, so 0.5 gives 5; the distance is cast to int
                                    // the same way.
                                    AlriBex_PhotoEditingActivity.this.seekbar_txt_opacity.setProgress((int) (AlriBex_PhotoEditingActivity.this.opacity * 10.0f));
                                    AlriBex_PhotoEditingActivity.this.seekbar_txt_shadow.setProgress((int) AlriBex_PhotoEditingActivity.this.distance);
                                    // Sets the size bar to the stored entry's font_size; its
                                    // listener writes font_size back.
                                    AlriBex_PhotoEditingActivity.this.seekbar_txt_size.setProgress(alriBex_TextDetails2.font_size);
                                    AlriBex_PhotoEditingActivity.this.font_gradient = alriBex_TextDetails2.gradient;
                                    AlriBex_PhotoEditingActivity.this.font_pattern = alriBex_TextDetails2.pattern;
                                    AlriBex_PhotoEditingActivity.this.textColor = alriBex_TextDetails2.color_status;
                                    AlriBex_PhotoEditingActivity.this.displayPreviewText();
                                }
                            }
                        }
                    }
                }
            }

            public void onDeleteClick(com.alribex.autophotocut.TextSticker.StickerView stickerView) {
                String tag = stickerView.getTag().toString();
                // An iterator is used so views can be removed while the list is walked, without a
                // ConcurrentModificationException.
                Iterator it = AlriBex_PhotoEditingActivity.this.mViews1.iterator();
                while (it.hasNext()) {
                    com.alribex.autophotocut.TextSticker.StickerView stickerView2 = (com.alribex.autophotocut.TextSticker.StickerView) it.next();
                    // Removes every view in mViews1 that carries the same tag from fl_Sticker and
                    // from mViews1.
                    if (tag.equals(stickerView2.getTag().toString())) {
                        AlriBex_PhotoEditingActivity.this.fl_Sticker.removeView(stickerView2);
                        it.remove();
                    }
                }
                // Its details go too; a panel still open on it makes a new text on Done.
                Iterator<AlriBex_TextDetails> details = AlriBex_Constant.mTextDetailArray.iterator();
                while (details.hasNext()) {
                    if (tag.equals(details.next().tag)) {
                        details.remove();
                    }
                }
                if (tag.equals(AlriBex_PhotoEditingActivity.this.tag_edited)) {
                    AlriBex_PhotoEditingActivity.this.tag_edited = null;
                }
            }
        });
        // Removes the first view in mViews1 whose tag equals the new one from fl_Sticker and
        // mViews1. When an edited text is re-created, the new bitmap takes the old one's place.
        Iterator it = this.mViews1.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            com.alribex.autophotocut.TextSticker.StickerView stickerView2 = (com.alribex.autophotocut.TextSticker.StickerView) it.next();
            if (str.equals(stickerView2.getTag().toString())) {
                this.fl_Sticker.removeView(stickerView2);
                it.remove();
                break;
            }
        }
        // The new view is appended as the last child of fl_Sticker and the last entry of mViews1,
        // so an edited text moves above the other text stickers.
        this.fl_Sticker.addView(stickerView, this.params);
        this.mViews1.add(stickerView);
        setCurrentEdit1(stickerView);
    }
}
