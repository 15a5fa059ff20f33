/*
 * Reads a UTF-8 bank response file and prints what ResponseParser returns for it.
 * Usage: java -cp "target/classes:$(cat cp.txt)" example/ParseResponse.java detail|receipt FILE
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import kd.ebg.receipt.banks.gzrcb.dc.service.receipt.utils.ResponseParser;

public class ParseResponse {

    public static void main(String[] args) throws Exception {
        String response = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        try {
            if ("detail".equals(args[0])) {
                ResponseParser.detailParser(response).forEach(System.out::println);
            } else {
                System.out.println(ResponseParser.receiptParser(response));
            }
        } catch (RuntimeException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
