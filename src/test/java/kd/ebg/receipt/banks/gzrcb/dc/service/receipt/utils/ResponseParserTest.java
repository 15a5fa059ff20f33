/*
 * Tests ResponseParser against bank reply XML assembled from strings. The response helper wraps a
 * return code and a main_data body in the msg/comm_head envelope. The detail helper adds a list_01
 * page with a row count, and the row helper makes one record keyed by a serial. Each test passes
 * such text to detailParser or receiptParser and checks the returned rows, the file name or the
 * ReceiptException message.
 */
package kd.ebg.receipt.banks.gzrcb.dc.service.receipt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

import org.junit.Test;

public class ResponseParserTest {

    /**
     * rsp_msg is always the success text here, so a test that needs another message replaces it in
     * the returned string, as the bank error test does.
     */
    private static String response(String rspNo, String mainData) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><msg><comm_head><rsp_no>" + rspNo
                + "</rsp_no><rsp_msg>交易成功</rsp_msg></comm_head><main_data>" + mainData + "</main_data></msg>";
    }

    /**
     * QISHBS and CXUNBS are fixed at 1 and 10, and ZBISHU is passed as raw text, so the count need
     * not match the number of rows given.
     */
    private static String detail(String count, String rows) {
        return response("SUCCESS", "<list_01><QISHBS>1</QISHBS><CXUNBS>10</CXUNBS><ZBISHU>" + count + "</ZBISHU>"
                + rows + "</list_01>");
    }

    /**
     * GUIYLS is the serial with a G prefix, so "S1" gives "GS1" and a test can tell the two fields
     * apart.
     */
    private static String row(String sernum) {
        return "<row><JIEDBZ>D</JIEDBZ><GUIYLS>G" + sernum + "</GUIYLS><DAYIJE>1.00</DAYIJE><SERNUM>" + sernum
                + "</SERNUM></row>";
    }

    @Test
    public void detailParserReturnsRowsInDocumentOrder() {
        List<Map<String, String>> rows = ResponseParser.detailParser(detail("2", row("S1") + row("S2")));
        assertEquals(2, rows.size());
        assertEquals("D", rows.get(0).get("JIEDBZ"));
        assertEquals("GS1", rows.get(0).get("GUIYLS"));
        assertEquals("1.00", rows.get(0).get("DAYIJE"));
        assertEquals("S1", rows.get(0).get("SERNUM"));
        assertEquals("S2", rows.get(1).get("SERNUM"));
    }

    @Test
    public void receiptParserReturnsFileName() {
        assertEquals("receipt.pdf", ResponseParser.receiptParser(response("SUCCESS", "<FILE_NAME>receipt.pdf</FILE_NAME>")));
    }

    @Test
    public void nullOrBlankResponseIsRefused() {
        assertThrows(ReceiptException.class, () -> ResponseParser.detailParser(null));
        assertThrows(ReceiptException.class, () -> ResponseParser.detailParser(" "));
        assertThrows(ReceiptException.class, () -> ResponseParser.receiptParser(null));
        assertThrows(ReceiptException.class, () -> ResponseParser.receiptParser(" "));
    }

    @Test
    public void bankErrorCarriesRspNoAndRspMsg() {
        // main_data is left empty, so both error messages can only come from comm_head.
        String error = response("E001", "").replace("交易成功", "账户不存在");
        String message = assertThrows(ReceiptException.class, () -> ResponseParser.detailParser(error)).getMessage();
        assertTrue(message.contains("E001") && message.contains("账户不存在"));
        message = assertThrows(ReceiptException.class, () -> ResponseParser.receiptParser(error)).getMessage();
        assertTrue(message.contains("E001") && message.contains("账户不存在"));
    }

    @Test
    public void rspNoIgnoresCase() {
        assertEquals("r.pdf", ResponseParser.receiptParser(response("success", "<FILE_NAME>r.pdf</FILE_NAME>")));
        // The replace changes only rsp_no, since no other part of detail's output contains
        // "SUCCESS".
        assertEquals(1, ResponseParser.detailParser(detail("1", row("S1")).replace("SUCCESS", "Success")).size());
    }

    @Test
    public void zeroCountMeansNoDetails() {
        // "0" is refused while "00" gives an empty list, so the test ties the parser to the exact
        // text of ZBISHU rather than to its numeric value.
        assertThrows(ReceiptException.class, () -> ResponseParser.detailParser(detail("0", "")));
        assertEquals(0, ResponseParser.detailParser(detail("00", "")).size());
    }
}
