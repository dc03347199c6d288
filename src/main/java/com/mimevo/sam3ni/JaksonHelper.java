/*
 * Parses JSON into the type a Jackson TypeReference names, such as a generic list, with a new
 * ObjectMapper each call.
 */
package com.mimevo.sam3ni;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JaksonHelper {

    public static <T> T getJsonList(String json, TypeReference<T> type) throws IOException {
        return new ObjectMapper().readValue(json, type);
    }
}
