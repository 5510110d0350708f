/*
 * Holds a Luhn check-digit routine and an ordered list of CardPrefixRule entries filled by the
 * constructor. Each rule gets this validator and either a prefix array with two bounds or a single
 * prefix string.
 */
package com.rallemex.validator;

import org.apache.commons.validator.routines.checkdigit.CheckDigit;
import org.apache.commons.validator.routines.checkdigit.LuhnCheckDigit;

import java.io.Serializable;
import java.util.ArrayList;

import validation.CardPrefixRule;

public class PayCardValidator implements Serializable {
    /**
     * LuhnCheckDigit.LUHN_CHECK_DIGIT is a static field, so every validator shares the same instance.
     */
    public final CheckDigit checkDigit = LuhnCheckDigit.LUHN_CHECK_DIGIT;
    /**
     * The list starts empty, and the constructor appends ten rules in the order written; nothing
     * in this class removes any.
     */
    public final ArrayList<CardPrefixRule> rules = new ArrayList<>();

    public PayCardValidator() {
        rules.add(new CardPrefixRule(this, new String[]{"5018", "502", "503", "506", "56", "58", "639", "6220", "67"}, 12, 19));
        rules.add(new CardPrefixRule(this, "600"));
        rules.add(new CardPrefixRule(this, "5019"));
        // The two numbers after each prefix array always have the smaller value first, such as 13
        // then 16 for the single prefix 4.
        rules.add(new CardPrefixRule(this, new String[]{"4"}, 13, 16));
        rules.add(new CardPrefixRule(this, new String[]{"51", "52", "53", "54", "55", "22", "23", "24", "25", "26", "27"}, 16, 16));
        rules.add(new CardPrefixRule(this, new String[]{"34", "37"}, 15, 15));
        rules.add(new CardPrefixRule(this, new String[]{"30", "36", "38", "39"}, 14, 16));
        rules.add(new CardPrefixRule(this, new String[]{"6011", "64", "65", "622"}, 16, 19));
        rules.add(new CardPrefixRule(this, new String[]{"62", "88"}, 16, 19));
        rules.add(new CardPrefixRule(this, "35"));
    }
}
