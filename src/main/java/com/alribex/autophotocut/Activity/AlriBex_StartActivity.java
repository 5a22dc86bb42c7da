package com.alribex.autophotocut.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alribex.autophotocut.R;

/**
 * Launcher: asks for a photo and opens the free-crop screen with its Uri in "imageUri".
 */
public class AlriBex_StartActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
    }

    // A cancelled pick comes back without RESULT_OK and leaves this screen as it is.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, AlriBex_FreeCropActivity.class);
            intent.putExtra("imageUri", data.getData().toString());
            startActivity(intent);
        }
    }
}
