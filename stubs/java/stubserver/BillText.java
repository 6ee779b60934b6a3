/*
 * Part of the stand-in for the app's server (see AppServer): reads the texts the app sends it, namely
 * multipart uploads, the bill CSV the app exports (or another with the same kind of header), and the
 * words of a chat message, from which it takes each amount and the words before it as a bill.
 */
package stubserver;

import static stubserver.AppServer.num;
import static stubserver.AppServer.obj;
import static stubserver.AppServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BillText {

    private BillText() {
    }

    // ------------------------------------------------------------------ multipart/form-data

    /** The parts of a multipart body by name; the boundary is the body's first line. */
    static Map<String, AppServer.Part> parts(byte[] body) {
        Map<String, AppServer.Part> out = new LinkedHashMap<>();
        int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.US_ASCII), 0);
        if (eol < 3 || body[0] != '-' || body[1] != '-') {
            return out;
        }
        byte[] delimiter = new byte[eol + 2];
        delimiter[0] = '\r';
        delimiter[1] = '\n';
        System.arraycopy(body, 0, delimiter, 2, eol);
        int pos = eol + 2;
        while (true) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), pos);
            int end = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (end < 0) {
                return out;
            }
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            String name = attribute(head, "name");
            if (name != null) {
                out.put(name, new AppServer.Part(name, attribute(head, "filename"), Arrays.copyOfRange(body, headEnd + 4, end)));
            }
            pos = end + delimiter.length + 2;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i + what.length <= data.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ bill CSV

    /** Header words of the columns: time, amount, in/out, category, account, ledger, currency, remark. */
    private static final String[][] COLUMNS = {{"时间", "日期"}, {"金额"}, {"收/支", "收支"}, {"分类", "类型"},
            {"账户", "支付方式", "付款方式"}, {"账本"}, {"货币", "币种"}, {"备注", "商品"}};
    private static final String[] TIME_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

    /**
     * The rows under the first line that names an amount column, as the bills the app reads (the amount
     * in "search"); rows without a readable time or a non-zero amount are skipped. The file may be UTF-8
     * or a GB encoding, as the app's export writes either.
     */
    static JsonArray importCsv(byte[] bytes, JsonArray rates, int userId) {
        JsonArray bills = new JsonArray();
        int[] at = null;
        for (String line : decode(bytes).split("\r?\n")) {
            List<String> cells = cells(line);
            if (at == null) {
                if (line.contains("金额")) {
                    at = new int[COLUMNS.length];
                    for (int c = 0; c < COLUMNS.length; c++) {
                        at[c] = column(cells, COLUMNS[c]);
                    }
                }
                continue;
            }
            Long time = time(cell(cells, at[0]));
            BigDecimal amount;
            try {
                amount = new BigDecimal(cell(cells, at[1]).replaceAll("[¥￥,\\s]", ""));
            } catch (NumberFormatException e) {
                continue;
            }
            if (time == null || amount.signum() == 0) {
                continue;
            }
            String remark = cell(cells, at[7]);
            bills.add(obj("uuid", UUID.randomUUID().toString(), "search", amount.abs().toPlainString(),
                    "isExpense", !cell(cells, at[2]).startsWith("收"),
                    "categoryName", orElse(cell(cells, at[3]), "其它"),
                    "assetsId", 0, "assetsName", orElse(cell(cells, at[4]), "不计入账户"),
                    "ledgerId", 1, "ledgerName", orElse(cell(cells, at[5]), "默认账本"),
                    "amountType", currency(rates, cell(cells, at[6])),
                    "fDate", time, "date", AppServer.fmt("yyyy-MM-dd HH:mm:ss.SSS", time),
                    "remark", remark.isEmpty() || remark.equals("null") ? null : remark,
                    "remarkImages", new JsonArray(), "isDelete", false, "isSync", false,
                    "isAuto", false, "isAI", false, "userId", userId));
        }
        return bills;
    }

    private static String decode(byte[] bytes) {
        int skip = bytes.length >= 3 && (bytes[0] & 0xff) == 0xef && (bytes[1] & 0xff) == 0xbb && (bytes[2] & 0xff) == 0xbf ? 3 : 0;
        ByteBuffer in = ByteBuffer.wrap(bytes, skip, bytes.length - skip);
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(in).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, Charset.forName("GB18030"));
        }
    }

    /** Splits a CSV line, keeping commas inside double quotes. */
    private static List<String> cells(String line) {
        List<String> out = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (ch == '"') {
                if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    cell.append('"');
                    i++;
                } else {
                    quoted = !quoted;
                }
            } else if (ch == ',' && !quoted) {
                out.add(cell.toString().trim());
                cell.setLength(0);
            } else {
                cell.append(ch);
            }
        }
        out.add(cell.toString().trim());
        return out;
    }

    private static int column(List<String> header, String[] words) {
        for (String word : words) {
            for (int i = 0; i < header.size(); i++) {
                if (header.get(i).contains(word)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static String cell(List<String> cells, int index) {
        return index >= 0 && index < cells.size() ? cells.get(index) : "";
    }

    private static String orElse(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    private static Long time(String text) {
        for (String format : TIME_FORMATS) {
            ParsePosition pos = new ParsePosition(0);
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            parser.setLenient(false);
            Date date = parser.parse(text, pos);
            if (date != null && pos.getIndex() == text.length()) {
                return date.getTime();
            }
        }
        return null;
    }

    private static int currency(JsonArray rates, String name) {
        for (JsonElement e : rates) {
            JsonObject rate = e.getAsJsonObject();
            if (!name.isEmpty() && (name.equals(str(rate, "cn")) || name.equals(str(rate, "en")))) {
                return (int) num(rate, "id", 0);
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ chat message

    /** An amount, not a date or a time of day. */
    private static final Pattern AMOUNT = Pattern.compile("(\\d+(?:\\.\\d+)?)(?![\\d月日号点时:：]|\\.\\d)");
    private static final Pattern DAY = Pattern.compile("(\\d{1,2})月(\\d{1,2})[日号]");
    private static final String WHEN = "今天|昨天|前天|早上|上午|中午|下午|晚上";

    /**
     * Answers a message in the shape RespChatCompletion reads: each amount becomes a bill whose remark is
     * the words before it, whose kind is income when those words name an income category or speak of
     * receiving money, and whose category is a named category of that kind or else the words themselves;
     * its date is the last day the message named (今天, 昨天, 前天 or 3月5日), else today.
     */
    static JsonObject reply(JsonObject q) {
        String text = str(q, "userContent") == null ? "" : str(q, "userContent");
        List<String> income = strings(q, "incomeCategoryList");
        List<String> expense = strings(q, "expCategoryList");
        JsonArray bills = new JsonArray();
        StringBuilder summary = new StringBuilder();
        String date = AppServer.fmt("yyyy-MM-dd", System.currentTimeMillis());
        for (String clause : text.split("[，,。；;！!？?\\n]+")) {
            Matcher day = DAY.matcher(clause);
            int daysBack = clause.contains("前天") ? 2 : clause.contains("昨天") ? 1 : clause.contains("今天") ? 0 : -1;
            if (day.find()) {
                date = String.format(Locale.US, "%s-%02d-%02d", AppServer.fmt("yyyy", System.currentTimeMillis()), Integer.parseInt(day.group(1)), Integer.parseInt(day.group(2)));
            } else if (daysBack >= 0) {
                date = AppServer.fmt("yyyy-MM-dd", System.currentTimeMillis() - daysBack * 86_400_000L);
            }
            Matcher m = AMOUNT.matcher(clause);
            int from = 0;
            while (m.find()) {
                String words = DAY.matcher(clause.substring(from, m.start())).replaceAll("").replaceAll(WHEN, "").replaceAll("[\\s:：]", "");
                from = m.end();
                BigDecimal amount = new BigDecimal(m.group(1));
                if (amount.signum() <= 0) {
                    continue;
                }
                String incomeName = named(words, income);
                String expenseName = named(words, expense);
                boolean isIncome = incomeName != null || (expenseName == null && words.matches(".*(收|工资|奖金|到账).*"));
                String category = isIncome ? incomeName : expenseName;
                JsonObject bill = obj("amount", amount.toPlainString(), "categoryName", isIncome ? "收入" : "支出",
                        "classification", category != null ? category : words.isEmpty() ? "其它" : words,
                        "remark", words.isEmpty() ? null : words,
                        "date", date);
                asset(bill, clause, q.get("userAssertRecordParamList"));
                bills.add(bill);
                summary.append(summary.length() == 0 ? "" : "，").append(words).append(amount.toPlainString());
            }
        }
        return obj("recognitionList", bills, "supplementaryInfo", bills.isEmpty()
                ? "没有找到金额，可以这样说：吃饭23" : "记下" + bills.size() + "笔：" + summary);
    }

    private static List<String> strings(JsonObject q, String key) {
        List<String> out = new ArrayList<>();
        if (q.get(key) != null && q.get(key).isJsonArray()) {
            for (JsonElement e : q.getAsJsonArray(key)) {
                if (e.isJsonPrimitive()) {
                    out.add(e.getAsString());
                }
            }
        }
        return out;
    }

    private static String named(String words, List<String> names) {
        for (String name : names) {
            if (!name.isEmpty() && words.contains(name)) {
                return name;
            }
        }
        return null;
    }

    /** The account the clause names, among those the app sent (assets or their id/name pairs). */
    private static void asset(JsonObject bill, String clause, JsonElement assets) {
        if (assets == null || !assets.isJsonArray()) {
            return;
        }
        for (JsonElement e : assets.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject a = e.getAsJsonObject();
            for (String key : new String[]{"assetsName", "accountName", "name"}) {
                String name = str(a, key);
                if (name != null && !name.isEmpty() && clause.contains(name)) {
                    bill.addProperty("assetsId", num(a, "assetsId", num(a, "id", 0)));
                    bill.addProperty("assetsName", name);
                    return;
                }
            }
        }
    }
}
