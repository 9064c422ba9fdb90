package com.welravia.hyy.api;

import static org.junit.Assert.*;

import com.welravia.hyy.api.domain.Talkmessage;
import com.welravia.hyy.api.request.TalkmessageAddRequest;
import com.welravia.hyy.api.request.TalkmessageGetRequest;
import com.welravia.hyy.api.request.TmGroupTalkmessagesGetRequest;
import com.welravia.hyy.api.request.UserInfoLoginGetRequest;
import com.welravia.hyy.api.response.TalkmessageAddResponse;
import com.welravia.hyy.api.response.TmGroupTalkmessagesGetResponse;
import com.welravia.hyy.api.response.UserInfoLoginGetResponse;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.welravia.source.AppRun;
import cn.welravia.source.R;

/** The API client against the replacement server, as every task uses it. */
@RunWith(RobolectricTestRunner.class)
public class DefaultHyyClientTest {
	private AppRun app;
	private DefaultHyyClient client;

	@Before
	public void setUp() throws Exception {
		app = new AppRun().start();
		client = new DefaultHyyClient(RuntimeEnvironment.getApplication().getString(R.string.hyy_url), "cn.welravia",
				"cn.welravia.hyy", RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void mapsNestedObjectsListsAndPages() throws Exception {
		UserInfoLoginGetRequest login = new UserInfoLoginGetRequest();
		login.setLoginid("13800000001");
		login.setPassword("123456");
		login.setConferenceId(1L);
		login.setLoginType("1");
		UserInfoLoginGetResponse user = client.execute(login);
		assertEquals("1", user.getReturnCode());
		assertEquals("张伟", user.getUserInfo().getName());
		assertEquals("年度技术交流大会", user.getConference().getName());
		assertNotNull(user.getConference().getStartdate());
		assertTrue(user.getBody().contains("\"userInfo\""));

		TmGroupTalkmessagesGetRequest posts = new TmGroupTalkmessagesGetRequest();
		posts.setTdConferenceId(1L);
		posts.setNumPerPage(2);
		posts.setPageNum(1);
		TmGroupTalkmessagesGetResponse page = client.execute(posts);
		assertEquals(2, page.getPage().getResult().size());
		assertTrue(page.getPage().getTotalCount() > 2);
		assertTrue(page.getPage().isHasNextPage());
		Talkmessage first = (Talkmessage) page.getPage().getResult().get(0);
		assertNotNull(first.getUserInfo().getName());
		assertNotNull(first.getCreatedate());
	}

	@Test
	public void uploadsAPictureWithAPost() throws Exception {
		TalkmessageAddRequest add = new TalkmessageAddRequest();
		add.setConferenceId(1L);
		add.setLoginUserId(101L);
		add.setContent("带图片的说说");
		byte[] picture = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };
		add.setFileItem(new FileItem("p.png", picture));
		TalkmessageAddResponse added = client.execute(add);
		assertEquals("1", added.getReturnCode());

		TmGroupTalkmessagesGetRequest posts = new TmGroupTalkmessagesGetRequest();
		posts.setTdConferenceId(1L);
		posts.setNumPerPage(1);
		posts.setPageNum(1);
		Talkmessage newest = (Talkmessage) client.execute(posts).getPage().getResult().get(0);
		assertEquals("带图片的说说", newest.getContent());
		try (InputStream in = new URL(newest.getPicturename()).openStream()) {
			assertArrayEquals(picture, in.readAllBytes());
		}
	}

	@Test
	public void brokenRulesAndTransportFailuresAreApiExceptions() throws Exception {
		try {
			client.execute(new TalkmessageGetRequest());
			fail("a request without its required ids went out");
		} catch (ApiRuleException expected) {
		}
		app.stop();
		TalkmessageGetRequest get = new TalkmessageGetRequest();
		get.setTalkmessageId(1L);
		get.setConferenceId(1L);
		try {
			client.execute(get);
			fail("no server, yet an answer");
		} catch (ApiException expected) {
			assertNotNull(expected.getErrMsg());
		}
	}
}
