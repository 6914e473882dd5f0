// Grid of the device's images (MediaStore) with check marks and an optional camera cell; 完成 returns the paths.
package com.dravevel.view.imgselect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    static final String EXTRA_SHOW_CAMERA = "show_camera";
    static final String EXTRA_COUNT = "max_select_count";
    static final String EXTRA_ORIGIN = "default_list";
    private static final int REQUEST_CAMERA = 100;
    private final List<String> images = new ArrayList<>();
    /**
     * Working copy of the selection, taken from the origin extra so toggling here never touches
     * the caller's list.
     */
    private ArrayList<String> selected;
    private boolean camera;
    private int count;
    /**
     * Target file of the camera shot in progress, kept until the camera returns.
     */
    private String photoPath;
    private TextView doneTV;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        Intent intent = getIntent();
        camera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        // Default 9 matches the builder's default.
        count = intent.getIntExtra(EXTRA_COUNT, 9);
        ArrayList<String> origin = intent.getStringArrayListExtra(EXTRA_ORIGIN);
        selected = origin == null ? new ArrayList<>() : new ArrayList<>(origin);
        ((TextView) findViewById(R.id.headerTitleTV)).setText("选择图片");
        findViewById(R.id.headerBackIV).setOnClickListener(v -> finish());
        doneTV = findViewById(R.id.headerRightTV);
        doneTV.setVisibility(View.VISIBLE);
        doneTV.setOnClickListener(v -> done());
        // Only the file path column is read, newest images first; a null cursor leaves the grid
        // empty apart from the camera cell.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) images.add(cursor.getString(0));
            cursor.close();
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // With the camera cell on, position 0 is that cell and every image shifts one
                // place, so getItem returns null there and images.get(position − 1) elsewhere.
                return images.size() + (camera ? 1 : 0);
            }

            @Override
            public String getItem(int position) {
                return camera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.item_select_image, parent, false);
                ImageView img = v.findViewById(R.id.img_select_item);
                String path = getItem(position);
                if (path == null) {
                    // Clearing Glide first stops a load still pending for a recycled cell from
                    // replacing the camera icon.
                    Glide.clear(img);
                    img.setImageResource(android.R.drawable.ic_menu_camera);
                } else {
                    Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop().into(img);
                }
                // The check mark follows selected, which showCount refreshes through
                // notifyDataSetChanged after each change.
                v.findViewById(R.id.img_select_check).setVisibility(selected.contains(path) ? View.VISIBLE : View.GONE);
                return v;
            }
        };
        GridView grid = findViewById(R.id.grid_select_images);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> pick((String) adapter.getItem(position)));
        showCount();
    }

    private void pick(String path) {
        // Order matters: tapping a picked image always unpicks it, even at the limit, while a full
        // selection blocks both new images and the camera. With count 5 and five picked, tapping
        // one of them leaves four, and tapping anything else only shows the toast.
        if (path != null && selected.remove(path)) {
            showCount();
        } else if (selected.size() >= count) {
            ToastUtils.showShortToast("最多选择" + count + "张图片");
        } else if (path == null) {
            takePhoto();
        } else {
            selected.add(path);
            showCount();
        }
    }

    private void takePhoto() {
        // The file is named by the current time in the app's own pictures directory, and its path
        // is remembered for onActivityResult.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        photoPath = file.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // takePhoto is reached only below the limit, so adding the shot keeps the selection
            // within count; the activity then closes at once with it.
            selected.add(photoPath);
            done();
        }
    }

    private void showCount() {
        adapter.notifyDataSetChanged();
        doneTV.setText("完成(" + selected.size() + "/" + count + ")");
    }

    private void done() {
        // With nothing selected no result is set, so the caller sees RESULT_CANCELED and
        // ImageSelectionView keeps its previous photos.
        if (!selected.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, selected));
        }
        finish();
    }
}
