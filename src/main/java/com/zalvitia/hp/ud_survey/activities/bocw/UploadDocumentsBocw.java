/*
 * Captures camera photos for up to five documents and returns their compressed files' paths and
 * names to the screen that started this activity. Each of five tap areas opens the easycam camera
 * with its own request code. onActivityResult matches that code, compresses the first returned
 * photo on an IO thread with Compressor, and then, on the main thread, stores the resulting path
 * and name in that document's fields and shows a preview. The verify button reads those shared
 * fields and requires the date-of-birth, passbook and employment copies. It packs every present
 * pair into an UploadDocumentBoCW and returns it with RESULT_OK, along with the incoming
 * module_id.
 */
package com.zalvitia.hp.ud_survey.activities.bocw;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvitia.hp.ud_survey.R;
import com.zalvitia.hp.ud_survey.activities.bocw.model.UploadDocumentBoCW;
import com.zalvitia.hp.ud_survey.presentation.CustomDialog;
import com.zalvitia.hp.ud_survey.utilities.Econstants;

import id.zelory.compressor.Compressor;

import in.balakrishnan.easycam.CameraBundleBuilder;
import in.balakrishnan.easycam.CameraControllerActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Meant to be started for a result: the caller reads the documents_uploaded and module_id extras
 * when it gets RESULT_OK.
 */
public class UploadDocumentsBocw extends AppCompatActivity {
/**
 * Tap targets, one per document, each launching the camera with its own request code: dob 11111,
 * parivar 22222, passbook 33333, employment 44444, any other 55555.
 */
LinearLayout dob_upload,passbook_upload,parivar_upload,employment_upload,any_other_upload;
private Button verify,back;

/**
 * Previews, filled on the main thread only after the matching photo has been compressed and
 * renamed.
 */
ImageView iv_dob,iv_pass,iv_par,iv_emp, iv_other;
    /**
     * Shows the validation messages from verify and the "Image not Clicked" message from
     * onActivityResult.
     */
    CustomDialog CD = new CustomDialog();
    /**
     * Holds the camera's resultData array; only index 0 is read, since the camera is limited to
     * one photo.
     */
    private String [] list_dob;
    /**
     * The original photo file that is handed to Compressor.
     */
    private File actualImage_dob;
    /**
     * The compressed file emitted by Compressor and the File built from its parent folder and
     * name; the renamed file stays null until the first capture succeeds.
     */
    private File compressedImage_dob, renamedFile_dob = null;
    /**
     * Set only after a successful rename in the compression callback. verify treats this pair as
     * proof that the date-of-birth photo exists, so both stay null until then, and a retake
     * overwrites them.
     */
    private String dobFileName,dobFilePath;

    /**
     * Same four-field pattern as the date-of-birth group, for request code 22222; verify does not
     * require this document.
     */
    private String [] list_parivar;
    private File actualImage_parivar;
    private File compressedImage_parivar, renamedFile_parivar = null;
    private String parivarFileName,parivarFilePath;

    /**
     * Passbook group for request code 33333; verify requires it and checks it second.
     */
    private String [] list_passbook;
    private File actualImage_passbook;
    private File compressedImage_passbook, renamedFile_passbook = null;
    private String passbookFileName,passbookFilePath;

    /**
     * Employment group for request code 44444; verify requires it and checks it third.
     */
    private String [] list_emp;
    private File actualImage_emp;
    private File compressedImage_emp, renamedFile_emp = null;
    private String empFileName,empFilePath;

    /**
     * Any-other group for request code 55555; verify does not require it.
     */
    private String [] list_anyother;
    private File actualImage_anyother;
    private File compressedImage_anyother, renamedFile_anyother = null;
    private String anyotherFileName,anyotherFilePath;
    /**
     * Read from the launching intent and returned unchanged in the result intent, so the caller
     * can match the documents to its module; null when the extra is absent.
     */
    private String module_id;

    /**
     * Binds the views and wires seven click listeners. No photo is handled here; all capture work
     * happens in onActivityResult after the camera returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_documents_bocw);
       module_id= getIntent().getStringExtra("module_id");

        dob_upload=findViewById(R.id.dob_upload);
        passbook_upload=findViewById(R.id.passbook_upload);
        parivar_upload=findViewById(R.id.parivar_upload);
        employment_upload=findViewById(R.id.employment_upload);
        any_other_upload=findViewById(R.id.any_other_upload);
        verify=findViewById(R.id.verify);
        back=findViewById(R.id.back);

        iv_dob=findViewById(R.id.iv_dob);
        iv_par=findViewById(R.id.iv_par);
        iv_emp=findViewById(R.id.iv_emp);
        iv_pass=findViewById(R.id.iv_pass);
        iv_other=findViewById(R.id.iv_other);
        // The five upload listeners build the same camera configuration and differ only in request
        // code. Changing a code here means changing the matching check in onActivityResult too.
        dob_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(UploadDocumentsBocw.this, CameraControllerActivity.class);
                // CLEAR_TOP together with SINGLE_TOP lets Android reuse a camera activity already
                // at the top of the task instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Configures at most one photo, a Save button, and a bucket that is cleared when
                // the camera starts. Inside this anonymous listener, this is the listener, so the
                // bucket name is the listener's generated class name, which differs for each
                // button.
                CameraBundleBuilder cameraBundleBuilder=new CameraBundleBuilder()
                        .setFullscreenMode(true)
                        .setDoneButtonString("Save")
                        .setSinglePhotoMode(false)
                        .setMax_photo(1)
                        .setManualFocus(false)
                        .setBucketName(this.getClass(). getName())
                        .setPreviewEnableCount(true)
                        .setPreviewIconVisiblity(true)
                        .setPreviewPageRedirection(true)
                        .setEnableDone(true)
                        .setClearBucket(true);

                // The camera activity reads its configuration from the inputData extra.
                intent.putExtra("inputData",cameraBundleBuilder.createCameraBundle());
                // Request code 11111 routes the returned photo to the date-of-birth fields and
                // iv_dob.
                startActivityForResult(intent,11111);
            }
        });

        any_other_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(UploadDocumentsBocw.this, CameraControllerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                CameraBundleBuilder cameraBundleBuilder=new CameraBundleBuilder()
                        .setFullscreenMode(true)
                        .setDoneButtonString("Save")
                        .setSinglePhotoMode(false)
                        .setMax_photo(1)
                        .setManualFocus(false)
                        .setBucketName(this.getClass(). getName())
                        .setPreviewEnableCount(true)
                        .setPreviewIconVisiblity(true)
                        .setPreviewPageRedirection(true)
                        .setEnableDone(true)
                        .setClearBucket(true);

                intent.putExtra("inputData",cameraBundleBuilder.createCameraBundle());
                // Request code 55555 routes the returned photo to the any-other fields and
                // iv_other.
                startActivityForResult(intent,55555);
            }
        });

        parivar_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(UploadDocumentsBocw.this, CameraControllerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                CameraBundleBuilder cameraBundleBuilder=new CameraBundleBuilder()
                        .setFullscreenMode(true)
                        .setDoneButtonString("Save")
                        .setSinglePhotoMode(false)
                        .setMax_photo(1)
                        .setManualFocus(false)
                        .setBucketName(this.getClass(). getName())
                        .setPreviewEnableCount(true)
                        .setPreviewIconVisiblity(true)
                        .setPreviewPageRedirection(true)
                        .setEnableDone(true)
                        .setClearBucket(true);

                intent.putExtra("inputData",cameraBundleBuilder.createCameraBundle());
                // Request code 22222 routes the returned photo to the parivar fields and iv_par.
                startActivityForResult(intent,22222);
            }
        });


        passbook_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(UploadDocumentsBocw.this, CameraControllerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                CameraBundleBuilder cameraBundleBuilder=new CameraBundleBuilder()
                        .setFullscreenMode(true)
                        .setDoneButtonString("Save")
                        .setSinglePhotoMode(false)
                        .setMax_photo(1)
                        .setManualFocus(false)
                        .setBucketName(this.getClass(). getName())
                        .setPreviewEnableCount(true)
                        .setPreviewIconVisiblity(true)
                        .setPreviewPageRedirection(true)
                        .setEnableDone(true)
                        .setClearBucket(true);

                intent.putExtra("inputData",cameraBundleBuilder.createCameraBundle());
                // Request code 33333 routes the returned photo to the passbook fields and iv_pass.
                startActivityForResult(intent,33333);
            }
        });

        employment_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(UploadDocumentsBocw.this, CameraControllerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                CameraBundleBuilder cameraBundleBuilder=new CameraBundleBuilder()
                        .setFullscreenMode(true)
                        .setDoneButtonString("Save")
                        .setSinglePhotoMode(false)
                        .setMax_photo(1)
                        .setManualFocus(false)
                        .setBucketName(this.getClass(). getName())
                        .setPreviewEnableCount(true)
                        .setPreviewIconVisiblity(true)
                        .setPreviewPageRedirection(true)
                        .setEnableDone(true)
                        .setClearBucket(true);

                intent.putExtra("inputData",cameraBundleBuilder.createCameraBundle());
                // Request code 44444 routes the returned photo to the employment fields and
                // iv_emp.
                startActivityForResult(intent,44444);
            }
        });

        // The order of the checks decides which message appears first. With nothing captured, only
        // the date-of-birth message shows, and the listener returns without finishing.
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the name and the path must pass Econstants.isNotEmpty. They are written
                // together in the compression callback, so a capture whose compression is still
                // running, failed, or could not be renamed leaves them unset and blocks verify.
                if(!Econstants.isNotEmpty(dobFileName)|| !Econstants.isNotEmpty(dobFilePath)){
                    CD.showDialog(UploadDocumentsBocw.this, "Please Attach Date of Birth Certificate");
                    return;
                }
                if(!Econstants.isNotEmpty(passbookFileName)|| !Econstants.isNotEmpty(passbookFilePath)){
                    CD.showDialog(UploadDocumentsBocw.this, "Please Attach Bank Pass Book Copy");
                    return;
                }
                if(!Econstants.isNotEmpty(empFileName)|| !Econstants.isNotEmpty(empFilePath)){
                    CD.showDialog(UploadDocumentsBocw.this, "Please Attach Employment Certificate Copy");
                    return;
                }

                // The model takes the three required pairs without further checks, because the
                // returns above guarantee they are set.
                UploadDocumentBoCW uploadDocumentBoCW=new UploadDocumentBoCW();
                uploadDocumentBoCW.setDobFileName(dobFileName);
                uploadDocumentBoCW.setDobFilePath(dobFilePath);
                uploadDocumentBoCW.setPassbookFileName(passbookFileName);
                uploadDocumentBoCW.setPassbookFilePath(passbookFilePath);
                uploadDocumentBoCW.setEmpFileName(empFileName);
                uploadDocumentBoCW.setEmpFilePath(empFilePath);
                // Optional documents are copied only when both fields are non-null; otherwise the
                // parivar setters are never called on the model.
                if(parivarFileName!=null && parivarFilePath!=null){
                    uploadDocumentBoCW.setParivarFileName(parivarFileName);
                    uploadDocumentBoCW.setParivarFilePath(parivarFilePath);
                }
                // Same rule for the any-other pair: it is skipped unless both its name and path
                // were set by a successful capture.
                if(anyotherFileName!=null && anyotherFilePath!=null){
                    uploadDocumentBoCW.setAnyotherFileName(anyotherFileName);
                    uploadDocumentBoCW.setAnyotherFilePath(anyotherFilePath);
                }
                Intent returnIntent = new Intent();
                // putExtra with a custom object compiles only for Serializable or Parcelable
                // types, so UploadDocumentBoCW is one of these.
                returnIntent.putExtra("documents_uploaded",uploadDocumentBoCW);
                returnIntent.putExtra("module_id",module_id);
                // RESULT_OK followed by finish delivers returnIntent to the caller's
                // onActivityResult.
                setResult(AppCompatActivity.RESULT_OK,returnIntent);
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller
                // gets no documents and no module_id.
                finish();
            }
        });
    }


    /**
     * Five independent if blocks, one per request code, each running the same pipeline: reject an
     * empty result, take the first path, compress asynchronously, rename, then store the path and
     * name and show the preview. A non-OK result, an unknown code or null data passes through
     * every block and changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs RESULT_OK, code 11111 and non-null data; otherwise any earlier date-of-birth
        // capture stays in place.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 11111  && null != data) {
            // An empty resultData array means no photo came back; a dialog is shown and no field
            // changes.
            if(data.getStringArrayExtra("resultData").length==0){
                CD.showDialog(UploadDocumentsBocw.this, "Image not Clicked");

            }
            else{

                // With setMax_photo(1) only index 0 is used; any further entries would be ignored.
                list_dob=data.getStringArrayExtra("resultData");
                System.out.println(list_dob[0]);
                Log.e("Path", new File(list_dob[0]).getPath()+"");
                Log.e("Absolute Path", new File(list_dob[0]).getAbsolutePath()+"");
                Log.e("Name", new File(list_dob[0]).getName()+"");
               // imgFile and actualImage_dob wrap the same path. Per java.io.File, the logged
               // length is 0 if the file does not exist.
               File imgFile = new  File(new File(list_dob[0]).getPath());
                Log.e("File",imgFile.length()+"");
                actualImage_dob = new File(imgFile.getPath());
                // Compressor writes a compressed copy on Schedulers.io(), and accept then runs on
                // the main thread. So the field writes and preview updates below run on the same
                // thread as verify's click handler.
                new Compressor(this)
                        .compressToFileAsFlowable(actualImage_dob)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                // The emitted file is the compressed copy, not the original photo
                                // at actualImage_dob.
                                compressedImage_dob=file;
                                if (compressedImage_dob != null) {
                                    System.out.println(compressedImage_dob.getPath());
                                    System.out.println("]]Name[ " + compressedImage_dob.getName());
                                    Log.d("Compressed Image", compressedImage_dob.getPath());
                                    // renamedFile_dob is built from the compressed file's own
                                    // parent and name, so it names the same path as
                                    // compressedImage_dob.
                                    renamedFile_dob = new File(compressedImage_dob.getParent(), compressedImage_dob.getName());
                                    // renameTo returns a boolean instead of throwing. Only on true
                                    // are the path and name recorded and the preview set; on false
                                    // the previous values are left untouched.
                                    if (compressedImage_dob.renameTo(renamedFile_dob)) {
                                        Log.d("Compressed Image Rename",renamedFile_dob.getName());
                                        Log.d("Compressed Image Path",renamedFile_dob.getPath());
                                        // verify's first check depends on these two assignments.
                                        dobFilePath=renamedFile_dob.getPath();
                                        dobFileName=renamedFile_dob.getName();
                                        System.out.println(renamedFile_dob.getPath());
                                        // decodeFile loads the whole compressed bitmap on the main
                                        // thread and returns null if the file cannot be decoded.
                                        iv_dob.setImageBitmap(BitmapFactory.decodeFile(renamedFile_dob.getAbsolutePath()));
                                    } else {
                                        // Handle rename failure
                                        Log.e("File Rename Error", "Failed to rename file");
                                    }

                                }
                            }

                        }, new Consumer<Throwable>() {
                            // Compression errors are only printed. The fields keep their previous
                            // values, so if no earlier capture succeeded, verify still reports the
                            // date-of-birth copy as missing.
                            @Override
                            public void accept(Throwable throwable) {
                                System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                            }
                        });

                // This toast runs as soon as subscribe returns, before compression finishes, so it
                // does not confirm that the photo was stored.
                Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();



            }



        }

        // Code 22222 runs the same pipeline for the optional parivar document, writing
        // parivarFilePath, parivarFileName and iv_par.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 22222  && null != data) {
            if(data.getStringArrayExtra("resultData").length==0){
               CD.showDialog(UploadDocumentsBocw.this, "Image not Clicked");

            }
            else{

                list_parivar=data.getStringArrayExtra("resultData");
                System.out.println(list_parivar[0]);
                Log.e("Path", new File(list_parivar[0]).getPath()+"");
                Log.e("Absolute Path", new File(list_parivar[0]).getAbsolutePath()+"");
                Log.e("Name", new File(list_parivar[0]).getName()+"");
                File imgFile = new  File(new File(list_parivar[0]).getPath());
                Log.e("File",imgFile.length()+"");
                actualImage_parivar = new File(imgFile.getPath());
                new Compressor(this)
                        .compressToFileAsFlowable(actualImage_parivar)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                compressedImage_parivar=file;
                                if (compressedImage_parivar != null) {
                                    System.out.println(compressedImage_parivar.getPath());
                                    System.out.println("]]Name[ " + compressedImage_parivar.getName());
                                    Log.d("Compressed Image", compressedImage_parivar.getPath());
                                    renamedFile_parivar = new File(compressedImage_parivar.getParent(), compressedImage_parivar.getName());
                                    if (compressedImage_parivar.renameTo(renamedFile_parivar)) {
                                        Log.d("Compressed Image Rename",renamedFile_parivar.getName());
                                        Log.d("Compressed Image Path",renamedFile_parivar.getPath());
                                        // A repeated capture overwrites these values, so only the
                                        // latest parivar photo is returned.
                                        parivarFilePath=renamedFile_parivar.getPath();
                                        parivarFileName=renamedFile_parivar.getName();
                                        System.out.println(renamedFile_parivar.getPath());
                                        iv_par.setImageBitmap(BitmapFactory.decodeFile(renamedFile_parivar.getAbsolutePath()));
                                    } else {
                                        // Handle rename failure
                                        Log.e("File Rename Error", "Failed to rename file");
                                    }

                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                            }
                        });

                // Shown before the asynchronous compression above completes.
                Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();



            }



        }

        // Code 33333 runs the same pipeline for the passbook copy, the second document verify
        // requires.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 33333  && null != data) {
            if(data.getStringArrayExtra("resultData").length==0){
                CD.showDialog(UploadDocumentsBocw.this, "Image not Clicked");

            }
            else{

                list_passbook=data.getStringArrayExtra("resultData");
                System.out.println(list_passbook[0]);
                Log.e("Path", new File(list_passbook[0]).getPath()+"");
                Log.e("Absolute Path", new File(list_passbook[0]).getAbsolutePath()+"");
                Log.e("Name", new File(list_passbook[0]).getName()+"");
                File imgFile = new  File(new File(list_passbook[0]).getPath());
                Log.e("File",imgFile.length()+"");
                actualImage_passbook = new File(imgFile.getPath());
                new Compressor(this)
                        .compressToFileAsFlowable(actualImage_passbook)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                compressedImage_passbook=file;
                                if (compressedImage_passbook != null) {
                                    System.out.println(compressedImage_passbook.getPath());
                                    System.out.println("]]Name[ " + compressedImage_passbook.getName());
                                    Log.d("Compressed Image", compressedImage_passbook.getPath());
                                    renamedFile_passbook = new File(compressedImage_passbook.getParent(), compressedImage_passbook.getName());
                                    if (compressedImage_passbook.renameTo(renamedFile_passbook)) {
                                        Log.d("Compressed Image Rename",renamedFile_passbook.getName());
                                        Log.d("Compressed Image Path",renamedFile_passbook.getPath());
                                        // verify's second check depends on these two fields being
                                        // set here.
                                        passbookFilePath=renamedFile_passbook.getPath();
                                        passbookFileName=renamedFile_passbook.getName();
                                        System.out.println(renamedFile_passbook.getPath());
                                        iv_pass.setImageBitmap(BitmapFactory.decodeFile(renamedFile_passbook.getAbsolutePath()));
                                    } else {
                                        // Handle rename failure
                                        Log.e("File Rename Error", "Failed to rename file");
                                    }

                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A failure here is only printed, and the passbook fields keep
                                // their previous values.
                                System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                            }
                        });

                Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();



            }



        }

        // Code 44444 runs the same pipeline for the employment copy, the third document verify
        // requires.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 44444  && null != data) {
            if(data.getStringArrayExtra("resultData").length==0){
                CD.showDialog(UploadDocumentsBocw.this, "Image not Clicked");

            }
            else{

                list_emp=data.getStringArrayExtra("resultData");
                System.out.println(list_emp[0]);
                Log.e("Path", new File(list_emp[0]).getPath()+"");
                Log.e("Absolute Path", new File(list_emp[0]).getAbsolutePath()+"");
                Log.e("Name", new File(list_emp[0]).getName()+"");
                File imgFile = new  File(new File(list_emp[0]).getPath());
                Log.e("File",imgFile.length()+"");
                actualImage_emp = new File(imgFile.getPath());
                new Compressor(this)
                        .compressToFileAsFlowable(actualImage_emp)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                compressedImage_emp=file;
                                if (compressedImage_emp != null) {
                                    System.out.println(compressedImage_emp.getPath());
                                    System.out.println("]]Name[ " + compressedImage_emp.getName());
                                    Log.d("Compressed Image", compressedImage_emp.getPath());
                                    renamedFile_emp = new File(compressedImage_emp.getParent(), compressedImage_emp.getName());
                                    if (compressedImage_emp.renameTo(renamedFile_emp)) {
                                        Log.d("Compressed Image Rename",renamedFile_emp.getName());
                                        Log.d("Compressed Image Path",renamedFile_emp.getPath());
                                        // verify's third check depends on these two fields being
                                        // set here.
                                        empFilePath=renamedFile_emp.getPath();
                                        empFileName=renamedFile_emp.getName();
                                        System.out.println(renamedFile_emp.getPath());
                                        iv_emp.setImageBitmap(BitmapFactory.decodeFile(renamedFile_emp.getAbsolutePath()));
                                    } else {
                                        // Handle rename failure
                                        Log.e("File Rename Error", "Failed to rename file");
                                    }

                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                            }
                        });

                // Shown before the asynchronous compression above completes.
                Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();



            }



        }



        // Code 55555 runs the same pipeline for the optional any-other document, writing
        // anyotherFilePath, anyotherFileName and iv_other.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 55555  && null != data) {
            if(data.getStringArrayExtra("resultData").length==0){
                CD.showDialog(UploadDocumentsBocw.this, "Image not Clicked");

            }
            else{

                list_anyother=data.getStringArrayExtra("resultData");
                System.out.println(list_anyother[0]);
                Log.e("Path", new File(list_anyother[0]).getPath()+"");
                Log.e("Absolute Path", new File(list_anyother[0]).getAbsolutePath()+"");
                Log.e("Name", new File(list_anyother[0]).getName()+"");
                File imgFile = new  File(new File(list_anyother[0]).getPath());
                Log.e("File",imgFile.length()+"");
                actualImage_anyother = new File(imgFile.getPath());
                new Compressor(this)
                        .compressToFileAsFlowable(actualImage_anyother)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                compressedImage_anyother=file;
                                if (compressedImage_anyother != null) {
                                    System.out.println(compressedImage_anyother.getPath());
                                    System.out.println("]]Name[ " + compressedImage_anyother.getName());
                                    Log.d("Compressed Image", compressedImage_anyother.getPath());
                                    renamedFile_anyother = new File(compressedImage_anyother.getParent(), compressedImage_anyother.getName());
                                    if (compressedImage_anyother.renameTo(renamedFile_anyother)) {
                                        Log.d("Compressed Image Rename",renamedFile_anyother.getName());
                                        Log.d("Compressed Image Path",renamedFile_anyother.getPath());
                                        // These are set only here. verify copies them into the
                                        // model when both are non-null.
                                        anyotherFilePath=renamedFile_anyother.getPath();
                                        anyotherFileName=renamedFile_anyother.getName();
                                        System.out.println(renamedFile_anyother.getPath());
                                        iv_other.setImageBitmap(BitmapFactory.decodeFile(renamedFile_anyother.getAbsolutePath()));
                                    } else {
                                        // Handle rename failure
                                        Log.e("File Rename Error", "Failed to rename file");
                                    }

                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A failure here is only printed, and the any-other fields keep
                                // their previous values.
                                System.out.println("-=--===-=-  ERROR   =-=-=-=-=-=-=" + throwable.getMessage());
                            }
                        });

                // Shown before the asynchronous compression above completes, so the preview may
                // appear after this message or not at all.
                Toast.makeText(getApplicationContext(), "Media One captured.", Toast.LENGTH_SHORT).show();



            }



        }
    }


}
