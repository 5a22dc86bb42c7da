/*
 * Static fields carry state shared between screens: bitmap holds the photo being worked on, and
 * listAllImages collects image paths from one folder into IMAGEALLARY.
 */
package com.alribex.autophotocut.Activity;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class AlriBex_Global {
   public static String _url;

    public static Bitmap bitmap;
   public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
    public static String Edit_Folder_name="Auto Photo Cut-Paste";

  public static   String app_name = "Auto Photo Cut-Paste: Photo Background Eraser";
  public static   String app_link = "https://play.google.com/store/apps/details?id=https://play.google.com/store/apps/details?id=example.photoapp";
   public static  String acc_link = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String privacy_link = "https://privacy.example/privacypolicy/";
    /**
     * Only direct children are read, walking the listFiles array from last to first; files of 1024
     * bytes or less are only logged, and a path containing .jpg, .png or .jpeg anywhere is
     * appended.
     */
    public static void listAllImages(File file) {
      File[] files = file.listFiles();
      if (files != null) {
         for (int i = files.length - 1; i >= 0; i--) {

            String string = files[i].toString();
            File file1 = new File(string);
            if (file1.length() <= 1024) {
               Log.i("Invalid Image", "Delete Image");
            }
            else if (file1.toString().contains(".jpg") || file1.toString().contains(".png") || file1.toString()
                  .contains(".jpeg")) {
               // The list is never cleared here, so repeated calls append the same paths again.
               IMAGEALLARY.add(string);
            }
            System.out.println(string );
         }
      } else {
         System.out.println("Empty Folder");

      }

   }
}
