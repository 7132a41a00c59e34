/*
 * Drives the app's asynchronous HTTP helpers, Generic_Async_Get and Generic_Async_UploadFiles,
 * under Robolectric against a StubServer. TestServer starts that server before each test and stops
 * it after. Each request is described by an UploadObject holding a URL and a method path. The
 * listener lambda stores the result in an AtomicReference, and TestServer.waitUntil polls it
 * because the tasks finish asynchronously. The tests cover a master-list GET, a survey upload with
 * one file that the server stores, and the error path for an unknown service and for an
 * unreachable server.
 */
package com.zalvitia.hp.ud_survey.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zalvitia.hp.ud_survey.TestServer;
import com.zalvitia.hp.ud_survey.activities.urban.SurveyDepartmentSelection;
import com.zalvitia.hp.ud_survey.activities.urban.model.AadhaarDoc;
import com.zalvitia.hp.ud_survey.activities.urban.model.ResponsePojoGet;
import com.zalvitia.hp.ud_survey.activities.urban.model.UploadObject;
import com.zalvitia.hp.ud_survey.enums.TaskType;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_Get;
import com.zalvitia.hp.ud_survey.generic.Generic_Async_UploadFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The helpers take an Activity. SurveyDepartmentSelection is built and set up so that one
        // exists, and its files dir also holds the upload's photo.
        activity = Robolectric.buildActivity(SurveyDepartmentSelection.class).setup().get();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    /**
     * The URL is the same for every test. The third test shows the request follows
     * HttpManager.SERVER_PROPERTY, and the method path picks the service.
     */
    private UploadObject urban(String method) {
        UploadObject object = new UploadObject();
        object.setUrl("https://services.example/urban-survey-api-v2");
        object.setMethordName(method);
        return object;
    }

    @Test
    public void getThroughTheSettingBringsTheMasterList() throws Exception {
        AtomicReference<ResponsePojoGet> answer = new AtomicReference<>();
        UploadObject object = urban("/getDistricts");
        object.setTasktype(TaskType.GET_DIS);
        new Generic_Async_Get(activity, (result, taskType) -> answer.set(result), TaskType.GET_DIS).execute(object);
        // The result comes only through the listener, so the test blocks here until the reference
        // is set.
        TestServer.waitUntil(() -> answer.get() != null);

        // The response code is kept as a String, so a successful GET gives "200".
        assertEquals("200", answer.get().getResponseCode());
        JSONObject body = new JSONObject(answer.get().getResponse());
        assertEquals("OK", body.getString("status"));
        // Index 1 is the second entry of the server's district list.
        assertEquals("Kangra", body.getJSONArray("data").getJSONObject(1).getString("districtName"));
    }

    @Test
    public void uploadedSurveyAndItsFilesAreStoredByTheServer() throws Exception {
        // The bytes written do not matter: only the file name is checked on the server's side.
        File photo = new File(activity.getFilesDir(), "consent.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        AadhaarDoc doc = new AadhaarDoc();
        doc.setDocName(photo.getName());
        doc.setDocPath(photo.getPath());
        UploadObject object = urban("/saveFamily");
        // rationCardNo is the field used below to find the record the server stored.
        object.setParam("{\"rationCardNo\":\"RC-42\",\"members\":[]}");
        object.setImagePaths(Collections.singletonList(doc));
        AtomicReference<String> answer = new AtomicReference<>();
        new Generic_Async_UploadFiles(activity, (result, taskType) -> answer.set(result), TaskType.UPLOAD_DATA).execute(object);
        TestServer.waitUntil(() -> answer.get() != null);

        // first looks up the first record in the urban_families collection whose rationCardNo is
        // "RC-42"; the file names uploaded with it are kept in its files array.
        ObjectNode saved = server.first("urban_families", "rationCardNo", "RC-42");
        assertEquals("consent.jpg", saved.get("files").get(0).asText());
        // The reply must name the id the server gave the stored record, tying the reply to that
        // record.
        assertTrue(answer.get().contains("Family saved with id " + saved.get("id").asText()));
    }

    @Test
    public void refusedAndUnreachableRequestsReachTheListenersErrorPath() throws Exception {
        AtomicReference<ResponsePojoGet> answer = new AtomicReference<>();
        UploadObject object = urban("/noSuchService");
        object.setTasktype(TaskType.GET_DIS);
        new Generic_Async_Get(activity, (result, taskType) -> answer.set(result), TaskType.GET_DIS).execute(object);
        TestServer.waitUntil(() -> answer.get() != null);
        // An unknown method path reaches the listener with code "404" rather than throwing.
        assertEquals("404", answer.get().getResponseCode());

        TestServer.stop(server);
        // With the server stopped, the requests are pointed at port 1 on loopback, where the
        // connection is expected to be refused.
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:1");
        answer.set(null);
        new Generic_Async_Get(activity, (result, taskType) -> answer.set(result), TaskType.GET_DIS).execute(object);
        TestServer.waitUntil(() -> answer.get() != null);
        // A request that never connects is reported to the listener with response code "0".
        assertEquals("0", answer.get().getResponseCode());
        // Restarted so that tearDown stops a running server.
        server = TestServer.start();
    }
}
