package com.ralbetec.jalnoren.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralbetec.jalnoren.download.core.FileTypeManager;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.subscribe.helper.SoundDownloadManager;
import com.ralbetec.jalnoren.subscribe.helper.SubscribeSoundHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.CoreApi;
import server.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The download queues are static and outlive a test's app: a download that an earlier test
     * left running would keep its type's slot, so each test starts with empty queues.
     */
    @Before
    public void emptyTheQueues() throws Exception {
        Field helpers = FileTypeManager.class.getDeclaredField("helpers");
        helpers.setAccessible(true);
        ((Map<?, ?>) helpers.get(FileTypeManager.getInstance())).clear();
        Field instance = DownloadManagerImpl.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, new DownloadManagerImpl());
    }

    @After
    public void forgetTheSound() {
        SubscribeSoundHelper.userId = null;
    }

    /**
     * The membership page's enter sound, downloaded as the page asks for it (its listener), from
     * the file store through OkDownload.
     */
    @Test
    public void enterSoundIsDownloadedFromTheFileStore() throws Exception {
        byte[] sound = new byte[150_000];
        for (int i = 0; i < sound.length; i++) sound[i] = (byte) (i * 31);
        ReplacementServer.get().api(CoreApi.class).putFile("/OssFileCache/member/enter.mp3", sound);
        String url = "https://cdn.files.example/OssFileCache/member/enter.mp3";
        String file = SubscribeSoundHelper.audioDirectory + "enter.mp3";
        new File(file).delete();

        DownloadManager.download(url, file, new SoundDownloadManager(file));
        for (int i = 0; i < 300 && !file.equals(SubscribeSoundHelper.userId); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(file, SubscribeSoundHelper.userId);
        assertArrayEquals(sound, Files.readAllBytes(new File(file).toPath()));
        assertEquals(100, DownloadManagerImpl.getInstance().getDownloadInfoByUrl(url).getProgress());

        // after a restart (records only saved, none in memory) the url still finds its record
        Field infos = DownloadInfoManager.class.getDeclaredField("infos");
        infos.setAccessible(true);
        ((Map<?, ?>) infos.get(DownloadInfoManager.getInstance())).clear();
        assertEquals(100, DownloadManagerImpl.getInstance().getDownloadInfoByUrl(url).getProgress());
    }

    /**
     * Sounds are media, two at a time: while two hang on a server that never answers, a third
     * waits in the queue, and it runs once one of the two has ended.
     */
    @Test
    public void aThirdSoundWaitsUntilOneOfTwoRunningEnds() throws Exception {
        List<Socket> held = new CopyOnWriteArrayList<>();
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) held.add(silent.accept());
            } catch (IOException closed) {
                // the test is done with it
            }
        }).start();
        for (int i = 0; i < 2; i++) {
            String url = "http://127.0.0.1:" + silent.getLocalPort() + "/hanging" + i + ".mp3";
            DownloadManager.download(url, SubscribeSoundHelper.audioDirectory + "hanging" + i + ".mp3", null);
        }
        for (int i = 0; i < 200 && held.size() < 2; i++) Thread.sleep(20);
        assertEquals(2, held.size());

        byte[] sound = new byte[20_000];
        ReplacementServer.get().api(CoreApi.class).putFile("/OssFileCache/member/third.mp3", sound);
        String url = "https://cdn.files.example/OssFileCache/member/third.mp3";
        String file = SubscribeSoundHelper.audioDirectory + "third.mp3";
        new File(file).delete();
        DownloadManager.download(url, file, new SoundDownloadManager(file));
        String key = DownloadManagerImpl.getInstance().getDownloadInfoByUrl(url).getKey();
        for (int i = 0; i < 200 && !DownloadManagerImpl.getInstance().isPending(key); i++) Thread.sleep(20);
        Thread.sleep(500);
        assertTrue(DownloadManagerImpl.getInstance().isPending(key));
        assertEquals(null, SubscribeSoundHelper.userId);

        silent.close();
        for (Socket socket : held) socket.close();
        for (int i = 0; i < 300 && !file.equals(SubscribeSoundHelper.userId); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(file, SubscribeSoundHelper.userId);
        assertEquals(sound.length, new File(file).length());
    }
}
