/*
 * Parses two kinds of UTF-8 XML bank response for the receipt flow: a transaction-detail query and
 * an electronic-receipt query. Both methods reject a null or blank response, then read
 * comm_head/rsp_no and throw a ReceiptException carrying rsp_no and rsp_msg unless it equals
 * SUCCESS. On success, detailParser returns the transaction rows, and receiptParser returns a file
 * name from main_data. The class keeps no state, so the methods can be called in any order.
 */
package kd.ebg.receipt.banks.gzrcb.dc.service.receipt.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

import org.jdom2.Element;

public class ResponseParser {

    /**
     * Returns one map per row under main_data/list_01, each holding the JIEDBZ, GUIYLS, DAYIJE and
     * SERNUM texts of that row.
     */
    public static List<Map<String, String>> detailParser(String response) {
        if (response == null || response.trim().length() == 0) {
            throw new ReceiptException(ResManager.loadKDString("广州农信银行账户交易明细查询[YQ005]返回响应报文为空", "ResponseParser_0", "ebg-receipt-banks-gzrcb-dc"));//返回响应报文为空
        }
        List<Map<String, String>> result = new ArrayList<>();
        Element msg = JDomUtils.str2DocUTF8(response).getRootElement();
        Element comm_head = JDomUtils.getUnNullChildElement(msg, "comm_head");
        String rsp_no = JDomUtils.getUnNullChildText(comm_head, "rsp_no");
        String rsp_msg = JDomUtils.getUnNullChildText(comm_head, "rsp_msg");
        // The comparison ignores case, so "success" also passes.
        if (!"SUCCESS".equalsIgnoreCase(rsp_no)) {
            throw new ReceiptException(String.format(ResManager.loadKDString("银行返回错误。返回码：%1$s返回信息：%2$s", "ResponseParser_5", "ebg-receipt-banks-gzrcb-dc"), rsp_no, rsp_msg));
        }
        Element main_data = JDomUtils.getUnNullChildElement(msg, "main_data");
        Element list_01 = JDomUtils.getUnNullChildElement(main_data, "list_01");
        String QISHBS = JDomUtils.getUnNullChildText(list_01, "QISHBS");
        String CXUNBS = JDomUtils.getUnNullChildText(list_01, "CXUNBS");
        // 交易笔数 (ZBISHU)
        String ZBISHU = JDomUtils.getUnNullChildText(list_01, "ZBISHU");
        // ZBISHU is compared as text, so only the exact string "0" stops here; any other value
        // goes on to row parsing.
        if ("0".equals(ZBISHU)) {
            throw new ReceiptException(ResManager.loadKDString("当前查询没有交易明细,请核查该账号日期是否有交易",
                    "ResponseParser_1", "ebg-receipt-banks-gzrcb-dc"));
        }
        // 解析明细
        List<Element> rows = list_01.getChildren("row");
        // Rows are added in document order; if list_01 has no row children and the count is not
        // "0", the result is an empty list.
        rows.forEach(row -> {
            Map<String, String> map = new HashMap<>();
            // 借贷标志 (JIEDBZ)
            String JIEDBZ = JDomUtils.getUnNullChildText(row, "JIEDBZ");
            String DAYIJE = JDomUtils.getUnNullChildText(row, "DAYIJE");
            String GUIYLS = JDomUtils.getUnNullChildText(row, "GUIYLS");
            // 银行流水号 (SERNUM)
            String SERNUM = JDomUtils.getUnNullChildText(row, "SERNUM");
            // Each map key is the same as its element tag name, so callers look up fields by those
            // tag names.
            map.put("JIEDBZ", JIEDBZ);
            map.put("GUIYLS", GUIYLS);
            map.put("DAYIJE", DAYIJE);
            map.put("SERNUM", SERNUM);
            result.add(map);
        });
        return result;
    }

    /**
     * Returns the FILE_NAME text from main_data.
     */
    public static String receiptParser(String response) {
        if (response == null || response.trim().length() == 0) {
            throw new ReceiptException(ResManager.loadKDString("广州农信银行电子回单查询[YQ401]响应报文为空", "ResponseParser_4", "ebg-receipt-banks-gzrcb-dc"));
        }
        Element msg = JDomUtils.str2DocUTF8(response).getRootElement();
        Element comm_head = JDomUtils.getUnNullChildElement(msg, "comm_head");
        String rsp_no = JDomUtils.getUnNullChildText(comm_head, "rsp_no");
        String rsp_msg = JDomUtils.getUnNullChildText(comm_head, "rsp_msg");
        // main_data is read only on success; any other code falls through to the exception at the
        // end.
        if ("SUCCESS".equalsIgnoreCase(rsp_no)) {
            Element main_data = JDomUtils.getUnNullChildElement(msg, "main_data");
            //文件名称
            return JDomUtils.getUnNullChildText(main_data, "FILE_NAME");
        }
        throw new ReceiptException(String.format(ResManager.loadKDString("银行返回错误。返回码：%1$s返回信息：%2$s", "ResponseParser_5", "ebg-receipt-banks-gzrcb-dc"), rsp_no, rsp_msg));
    }
}
