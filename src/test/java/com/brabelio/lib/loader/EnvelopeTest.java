/*
 * Tests BaseTask's parsing of the server envelope, an error object plus a content field, into
 * beans and lists. It also tests the ParamUtils query-string, URL-parsing and signing helpers. The
 * task is a bare subclass, so only its parsing methods run. Text that is not JSON must come back
 * as a bean carrying a fixed error message, not as an exception.
 */
package com.brabelio.lib.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Handler;

import com.brabelio.lib.bean.ConfigList;
import com.brabelio.lib.bean.Simple;
import com.brabelio.lib.bean.UserInfo;
import com.brabelio.lib.core.AppContext;
import com.brabelio.lib.param.ParamUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BaseTask on the server's envelope, and the request parameters every call carries. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    /**
     * A null handler and an empty submit() mean no request is sent; parseResponse, parseList and
     * getTotalRecord work on the strings they are given.
     */
    private final BaseTask task = new BaseTask((AppContext) RuntimeEnvironment.getApplication()) {
        @Override
        protected Handler createHandler() {
            return null;
        }

        @Override
        public void submit() {
        }
    };

    @Test
    public void beanContentErrorsAndTextThatIsNotJson() throws Exception {
        UserInfo user = (UserInfo) task.parseResponse("{\"error\":{\"error_message\":\"\"},\"content\":{\"id\":3,\"username\":\"li\",\"coin\":20}}", UserInfo.class);
        assertEquals("li", user.getUsername());
        assertEquals(20, user.getCoin());
        // An empty error_message in the envelope leaves the bean's message null, not empty.
        assertNull(user.getError_message());

        // When content is an empty string, a bean still comes back, carrying only the server's
        // message.
        UserInfo refused = (UserInfo) task.parseResponse("{\"error\":{\"error_message\":\"密码错误\"},\"content\":\"\"}", UserInfo.class);
        assertEquals("密码错误", refused.getError_message());

        Simple simple = (Simple) task.parseResponse("{\"error\":{\"error_message\":\"\"},\"content\":\"12\"}", Simple.class);
        // A bare string as content becomes a Simple whose toString() gives that string.
        assertEquals("12", simple.toString());

        assertEquals("服务器返回错误.", ((UserInfo) task.parseResponse("<html>502</html>", UserInfo.class)).getError_message());
    }

    @Test
    public void listContentKeepsItsTotal() throws Exception {
        ConfigList list = (ConfigList) task.parseList("{\"error\":{\"error_message\":\"\"},\"content\":[{\"config_name\":\"a\",\"config_value\":\"1\"},"
                + "{\"config_name\":\"b\",\"config_value\":\"2\"}],\"total_record\":\"2\"}", ConfigList.class);
        assertEquals(2, list.getList().size());
        // total_record arrives as the string "2" and is read as the int 2.
        assertEquals(2, task.getTotalRecord(list));
        ConfigList empty = (ConfigList) task.parseList("{\"error\":{\"error_message\":\"\"},\"content\":\"\"}", ConfigList.class);
        // When content is an empty string, the list may be null, so null is counted as zero items.
        assertEquals(0, empty.getList() == null ? 0 : empty.getList().size());
        assertEquals("服务器返回错误.", ((ConfigList) task.parseList("not json", ConfigList.class)).getError_message());
    }

    @Test
    public void queryStringAndSignature() throws Exception {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", "1");
        params.put("keyword", "中 医");
        // With true, values are UTF-8 percent-encoded, a space becomes "+", and the
        // LinkedHashMap's order is kept.
        assertEquals("page=1&keyword=%E4%B8%AD+%E5%8C%BB", ParamUtils.toQueryString(params, true));
        // Parsing decodes the values again and also picks up catId from the URL's own query.
        Map<String, String> all = ParamUtils.parseUrlParams("http://api.example/?catId=5&" + ParamUtils.toQueryString(params, true));
        assertEquals("中 医", all.get("keyword"));
        all.put("sign", "ignored");
        // The expected value is a 32-character hex digest of these four entries and the key "pw".
        // Changing an entry, its encoding or the key changes it.
        assertEquals("1add9052e7709bf8e0b320933597a799", ParamUtils.sign(all, "pw"));
    }
}
