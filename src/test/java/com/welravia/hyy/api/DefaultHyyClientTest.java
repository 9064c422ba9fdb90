/*
 * Checks two failure paths of DefaultHyyClient against the server AppRun starts. A request missing
 * its required ids is refused with ApiRuleException, and a request sent after the server is
 * stopped fails with an ApiException whose cause is an IOException.
 */
package com.welravia.hyy.api;

import static org.junit.Assert.*;

import com.welravia.hyy.api.request.TalkmessageGetRequest;

import java.io.IOException;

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
		// The client's endpoint is the hyy_url string resource.
		client = new DefaultHyyClient(RuntimeEnvironment.getApplication().getString(R.string.hyy_url), "cn.welravia",
				"cn.welravia.hyy", RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void brokenRulesAndTransportFailuresAreApiExceptions() throws Exception {
		try {
			client.execute(new TalkmessageGetRequest());
			fail("a request without its required ids went out");
		} catch (ApiRuleException expected) {
		}
		// Once the server is stopped, the fully filled request below can only fail in transport.
		app.stop();
		TalkmessageGetRequest get = new TalkmessageGetRequest();
		get.setTalkmessageId(1L);
		get.setConferenceId(1L);
		try {
			client.execute(get);
			fail("no server, yet an answer");
		} catch (ApiException expected) {
			assertTrue(expected.getCause() instanceof IOException);
		}
	}
}
