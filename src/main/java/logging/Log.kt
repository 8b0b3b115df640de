package logging

class Log
