/*
 * Serializable holder of a title, a subtitle and an int type, with Lombok accessors and
 * constructors.
 */
package sollenor.com.domain;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 甄选类型Bean
 */
 @Data
 @AllArgsConstructor
 @NoArgsConstructor
public class ChoiceType implements Serializable {
    private String title;
    private String subtitle;
    private int type;
}
