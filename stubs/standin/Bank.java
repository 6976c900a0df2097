// Stand-in for the CDB CCIP bank: computes each answer from stubs/bank-accounts.csv.
package standin;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class Bank {
    private static boolean signedOn;

    public static synchronized String answer(String request) {
        try {
            Element root = new SAXBuilder().build(new StringReader(request)).getRootElement();
            String code = root.getChild("Transaction_Header").getChildText("Tx_Code");
            Element in = root.getChild("Transaction_Body").getChild("request");
            Element out = new Element("response");
            if ("P1CMSET01".equals(code)) {
                signedOn = true;
            } else if (!signedOn) {
                return reply(code, "E10001", "未签到", out);
            } else if ("P1CMSER18".equals(code) || "P1CMSER47".equals(code)) {
                boolean today = code.endsWith("18");
                Element list1 = in.getChild("LIST1");
                String acc = list1.getChildText(today ? "Cash_Cst_AccNo" : "AccNo");
                String ccy = (today ? list1 : in).getChildText("CcyCd");
                List<String[]> rows = Files.readAllLines(Path.of("stubs/bank-accounts.csv")).stream().skip(1)
                        .map(line -> line.split(",", -1)).filter(r -> r[0].equals(acc) && r[1].equals(ccy))
                        .sorted(Comparator.comparing(r -> r[2])).collect(Collectors.toList());
                if (rows.isEmpty()) {
                    return reply(code, "E10003", "账户不存在：" + acc + " " + ccy, out);
                }
                if (today) {
                    String[] last = rows.get(rows.size() - 1);
                    Element item = child(out, "LIST1", null);
                    child(item, "CcyCd", ccy);
                    child(item, "InfRpt_AcBa", last[3]);
                    child(item, "Acc_Avl_Bal", last[4]);
                    if (rows.size() > 1) {
                        child(item, "YstdBl", rows.get(rows.size() - 2)[3]);
                    }
                } else {
                    String start = in.getChildText("StDt");
                    String end = in.getChildText("EdDt");
                    int count = 0;
                    for (String[] r : rows) {
                        if (r[2].compareTo(start) >= 0 && r[2].compareTo(end) <= 0) {
                            Element item = child(out, "LIST1", null);
                            child(item, "AccNo", acc);
                            child(item, "CcyCd", ccy);
                            child(item, "AcBa", r[3]);
                            child(item, "Acc_Avl_Bal", r[4]);
                            child(item, "Txn_Dt", r[2]);
                            count++;
                        }
                    }
                    child(out, "Rvl_Rcrd_Num", String.valueOf(count));
                }
            } else {
                return reply(code, "E10002", "未知交易码：" + code, out);
            }
            return reply(code, "000000", "交易成功", out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Element child(Element parent, String name, String text) {
        Element child = new Element(name).setText(text);
        parent.addContent(child);
        return child;
    }

    private static String reply(String code, String respCode, String respMsg, Element response) {
        Element root = new Element("Transaction");
        Element header = child(root, "Transaction_Header", null);
        child(header, "Tx_Code", code);
        child(header, "Resp_Code", respCode);
        child(header, "Resp_Msg", respMsg);
        child(root, "Transaction_Body", null).addContent(response);
        return new XMLOutputter().outputString(new Document(root));
    }
}
